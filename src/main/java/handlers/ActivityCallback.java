/*
 * The kind given at construction decides which role an instance plays and what target must be. The
 * completion path casts target to SplashActivityManager, and the navigation path casts it to
 * SaveOfflineActivity. Neither method reads kind, so each instance must be registered only for its
 * own role; a mismatched target fails the cast. The flags written on completion are read back by
 * the next splash as its defaults.
 */
package handlers;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.model.RemoteConfigHelper;

import com.dradaza.browser.R;
import com.dradaza.browser.SplashActivity.SplashActivityManager;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import remoteconfig.RemoteConfig;

import task.Task;

import tasks.OnCompleteListener;

/**
 * Activity callbacks chosen by kind. Kind 4 hears the splash's remote-config fetch and activate
 * complete and keeps the activated flags in the preferences the next splash builds its defaults
 * from. Kind 5 moves the main screen's pager to the tab chosen in the bottom navigation.
 */
public final class ActivityCallback implements OnCompleteListener, BottomNavigationView.OnItemSelectedListener {
    /** The flags whose splash defaults are read from preferences. */
    static final String[] STORED_FLAGS = {"isBannerAdsEnabled", "isInterstitialAdsEnabled", "isAppOpenAdEnabled",
            "shouldShowBillingOnSplashScreen", "shouldAskForReviewOnSplashScreen"};

    public final int kind;
    public final Object target;

    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        // On failure nothing is written, so the values stored by an earlier run stay as the next
        // splash's defaults.
        if (!task.isSuccessful()) {
            Log.d(RemoteConfigHelper.TAG, "Fetch and activate did not complete; the defaults stay");
            return;
        }
        // The flags are read from the RemoteConfig in the shared reference after activation, so
        // they reflect the fetched values or the in-force defaults.
        RemoteConfig remoteConfig = RemoteConfigHelper.CONFIG_REF.get();
        SharedPreferences.Editor editor = RemoteConfigHelper.getPreferences((SplashActivityManager) target).edit();
        // Every listed flag is overwritten, including with false, so a flag turned off remotely is
        // stored as off.
        for (String key : STORED_FLAGS) {
            editor.putBoolean(key, remoteConfig.getBoolean(key));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        Log.d(RemoteConfigHelper.TAG, "Fetched and activated");
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        SaveOfflineActivity activity = (SaveOfflineActivity) target;
        int itemId = item.getItemId();
        // Tab ids map to pages 0, 1 and 2, the reverse of PageChangeCallback kind 3. An unknown id
        // leaves the pager alone, but true is still returned, so the tapped item shows as
        // selected.
        if (itemId == R.id.nav_home) {
            activity.viewPager.setCurrentItem(0);
        } else if (itemId == R.id.nav_create) {
            activity.viewPager.setCurrentItem(1);
        } else if (itemId == R.id.nav_ongoing_downloads) {
            activity.viewPager.setCurrentItem(2);
        }
        return true;
    }
}
