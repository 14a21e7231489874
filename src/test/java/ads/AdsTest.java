/*
 * Robolectric tests of ad gating on the main screen. They cover the home banner hidden by the
 * remove_ads purchase, and the crawl that starts only after the interstitial closes. Each test
 * runs a returning user's splash before opening the main screen, so the stored flags are in place.
 * The main looper is idled after each step so that posted work runs before the assertions.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.billingclient.BillingClientWrapper;
import app.downloads.CrawlInitRunnable;

import com.dradaza.browser.R;
import com.dradaza.browser.SplashActivity.SplashActivityManager;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import com.dradaza.browser.DeviceHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void startDevice() {
        // The device host's WorkManager is started before every test, since the activities under
        // test run with it.
        DeviceHost.startWorkManager();
    }

    @After
    public void ownNothing() {
        // The marked purchase is cleared after every test so that an owned remove_ads cannot leak
        // into the next.
        BillingClientWrapper.setOwnedForTest("remove_ads", false);
    }

    /** A returning user's splash sets the remote flags, then the main screen opens. */
    private SaveOfflineActivity mainScreen(boolean interstitials) {
        // commit writes synchronously, so the splash reads these values when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstTimeUser", false).putBoolean("isInterstitialAdsEnabled", interstitials).commit();
        Robolectric.buildActivity(SplashActivityManager.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SaveOfflineActivity main = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private ViewGroup homeBanner(SaveOfflineActivity main) {
        return main.previousDownloadsFragment.getView().findViewById(R.id.banner_layout);
    }

    @Test
    public void removedAdsHideTheHomeBanner() {
        // Pending work is drained, and the purchase is marked before any screen is built, so the
        // main screen starts with ads already removed.
        shadowOf(Looper.getMainLooper()).idle();
        BillingClientWrapper.setOwnedForTest("remove_ads", true);
        assertEquals(View.GONE, homeBanner(mainScreen(false)).getVisibility());
    }

    @Test
    public void withNothingOwnedTheBannerShowsAndTheCrawlWaitsForTheClosedInterstitial() {
        SaveOfflineActivity main = mainScreen(true);
        ViewGroup banner = homeBanner(main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child must be visible too, not only its container.
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());

        String url = "http://127.0.0.1:9/ads-test";
        new CrawlInitRunnable(main.downloadTabFragment, url, 1, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // While the interstitial is showing, the crawl has not recorded its start URL.
        assertNotEquals(url, main.downloadState.startUrl);

        // Dismissing the ad lets the waiting crawl start with the given URL.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, main.downloadState.startUrl);
    }
}
