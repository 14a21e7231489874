package ads;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.billing.PurchaseManager;
import app.downloads.CrawlInitRunnable;
import app.model.RemoteConfigHelper;
import crash.ErrorReporter;

import java.util.concurrent.atomic.AtomicReference;

public abstract class InterstitialAds {
    /**
     * Holds the loaded ad. Null means no ad is ready.
     */
    public static final AtomicReference interstitialAd = new AtomicReference(null);
    /**
     * Ads stop once this reaches 3.
     */
    public static int showCount = 0;

    public static boolean shouldShowAd(Activity activity) {
        // Both purchase checks always run
        boolean proStatus = PurchaseManager.refreshProStatus(activity);
        // Either an ads-removed purchase or pro status blocks the ad.
        if (PurchaseManager.isAdsRemoved(activity) | proStatus) {
            return false;
        }
        // The remote flag must be on and fewer than 3 ads shown.
        return Boolean.valueOf(RemoteConfigHelper.CONFIG_REF.get().getBoolean("isInterstitialAdsEnabled")).booleanValue() && showCount < 3;
    }

    public static void showInterstitial(FragmentActivity activity, CrawlInitRunnable callback) {
        // Without an activity the callback still runs, so the caller's flow continues without an
        // ad.
        if (activity == null) {
            ErrorReporter.getInstance().report(new Exception("Activity is null, showInterstitial"));
            Log.d(InterstitialAds.class.getSimpleName(), "mActivity == null");
            if (callback != null) {
                callback.run();
                return;
            }
            return;
        }
        AtomicReference atomicReference = interstitialAd;
        // The non-short-circuit OR calls shouldShowAd even when no ad is loaded. The log line
        // calls it again.
        if (!((atomicReference.get() != null) | false) | !shouldShowAd(activity)) {
            Log.d(InterstitialAds.class.getSimpleName(), "mGoogleInterstitial.InterstitialStatus() == StatusCode.NotReady : " + (!((atomicReference.get() != null) | false)) + "\n !ShouldShowAd(mActivity): " + (!shouldShowAd(activity)));
            if (callback != null) {
                callback.run();
                return;
            }
            return;
        }
        // Showing is posted to the UI thread, and the callback goes along with it.
        activity.runOnUiThread(new UiTask(activity, 0, callback));
    }
}
