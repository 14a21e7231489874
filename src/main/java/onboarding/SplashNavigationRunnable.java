/*
 * Performs the splash screen's final navigation. Mode 0 opens SaveOfflineActivity once and passes
 * along the first-time flag. Any other mode hands off to the manager's navigateRunnable.
 */
package onboarding;

import android.content.Intent;
import android.util.Log;

import com.dradaza.browser.SplashActivity.SplashActivityManager;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

public final class SplashNavigationRunnable implements Runnable {
    public final int mode;
    public final SplashActivityManager manager;

    public SplashNavigationRunnable(SplashActivityManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (mode == 0) {
            Log.d("SplashActivityManager", "mActivityChangeRunnable");
            // Switch to the main activity only once
            if (manager.activitySwitched) {
                Log.d("SplashActivityManager", "Already Switched Activity");
            } else {
                // Set before the launch, so any later run of this runnable only logs.
                manager.activitySwitched = true;
                manager.startActivity(new Intent(manager, SaveOfflineActivity.class)
                        .putExtra("isFirstTimeUser", manager.isFirstTimeUser));
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // does not return to the splash screen.
                manager.finishAffinity();
            }
        } else {
            manager.navigateRunnable.run();
        }
    }
}
