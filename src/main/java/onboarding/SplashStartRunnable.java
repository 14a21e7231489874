/*
 * Decides where the app goes after the splash page. Mode 0 only posts a mode 1 copy onto the UI
 * thread. Mode 1 moves first-time users to the onboarding page. For other users it offers a review
 * prompt, then the billing screen, and otherwise falls back to the manager's navigation.
 */
package onboarding;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;

import app.billing.PurchaseManager;
import com.dradaza.browser.BillingManager.BillingActivity;
import com.dradaza.browser.SplashActivity.SplashActivityManager;
import com.dradaza.browser.StandaloneActivity.ReviewUs;
import app.model.RemoteConfigHelper;

public final class SplashStartRunnable implements Runnable {
    public final int mode;
    public final SplashPagerAdapter adapter;

    public SplashStartRunnable(SplashPagerAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (mode == 0) {
            // Run the navigation step on the UI thread
            SplashStartRunnable runnable = new SplashStartRunnable(adapter, 1);
            adapter.activity.runOnUiThread(runnable);
        } else {
            SplashActivityManager activity = adapter.activity;
            if (activity.isFirstTimeUser) {
                ViewPager2 viewPager = adapter.pager;
                // Position 0 is the splash page, so one step forward shows the onboarding pager at
                // position 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else if (!activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE)
                    .getBoolean("reviewdone", false)
                    & !crash.ErrorReporter.getInstance().core.didCrashOnPreviousExecution
                    & Boolean.valueOf(RemoteConfigHelper.CONFIG_REF.get().getValue("shouldAskForReviewOnSplashScreen"))) {
                // The review prompt needs all three conditions: no stored reviewdone flag, no
                // crash on the previous run, and the remote flag reading true. The
                // non-short-circuit & evaluates every check each time.
                ReviewUs.start(activity);
            } else {
                boolean canShowBilling = activity.shouldShowBillingScreen(activity) & !crash.ErrorReporter.getInstance().core.didCrashOnPreviousExecution;
                // Billing opens only when product details are loaded and the screen is allowed;
                // otherwise navigation continues.
                if ((PurchaseManager.productDetails.size() != 0) & canShowBilling) {
                    BillingActivity.launch(activity);
                } else {
                    activity.navigateRunnable.run();
                }
            }
        }
    }
}
