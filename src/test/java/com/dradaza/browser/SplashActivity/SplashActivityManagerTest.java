/*
 * Drives SplashActivityManager through its timed steps by advancing the main looper's clock. On a
 * first run, five seconds bring the onboarding pager to its second page, and Skip opens
 * SaveOfflineActivity as a first-time user and clears the flag. On a later run with the review
 * flag set, the splash asks for ReviewUs with a result. Two launches still leave exactly one entry
 * under each unique work name.
 */
package com.dradaza.browser.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkManager;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.ReviewUs;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import java.time.Duration;

import com.dradaza.browser.DeviceHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityManagerTest {
    @Before
    public void startDevice() {
        DeviceHost.startWorkManager();
    }

    /**
     * The splash reads isFirstTimeUser and shouldAskForReviewOnSplashScreen from these default
     * preferences, and the first test shows that an unset isFirstTimeUser means a first run.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private SplashActivityManager launchAndWait(int seconds) {
        SplashActivityManager splash = Robolectric.buildActivity(SplashActivityManager.class).setup().get();
        // idleFor advances the looper clock and runs delayed posts that come due within that span,
        // so the splash timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return splash;
    }

    @Test
    public void firstRunGoesThroughOnboardingSkipToTheMainScreen() {
        SplashActivityManager splash = launchAndWait(5);
        assertEquals(1, ((ViewPager2) splash.findViewById(R.id.viewPager)).getCurrentItem());

        splash.findViewById(R.id.skip).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SaveOfflineActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirstTimeUser", false));
        assertTrue(splash.isFinishing());
        // Skip must have written isFirstTimeUser as false; reading with a default of true makes a
        // missing key fail the check.
        assertFalse(prefs.getBoolean("isFirstTimeUser", true));
    }

    @Test
    public void laterRunWithTheReviewFlagOpensTheReviewScreen() {
        // commit writes synchronously, so both flags are in place before the activity reads them.
        prefs.edit().putBoolean("isFirstTimeUser", false).putBoolean("shouldAskForReviewOnSplashScreen", true).commit();

        SplashActivityManager splash = launchAndWait(5);

        ShadowActivity.IntentForResult review = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ReviewUs.class.getName(), review.intent.getComponent().getClassName());
        assertEquals(2673, review.requestCode);
    }

    @Test
    public void bothWorkersAreEnqueuedOnceAfterTwoLaunches() throws Exception {
        // Each launch gets one second of looper time; a count of 1 under each unique name shows
        // that the second launch did not add more work.
        launchAndWait(1);
        launchAndWait(1);

        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, workManager.getWorkInfosForUniqueWork("updateCheckerWorker").get().size());
        assertEquals(1, workManager.getWorkInfosForUniqueWork("review_channel").get().size());
    }
}
