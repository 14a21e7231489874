package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdLoadRequest;
import adsdk.LoadError;

/**
 * Stand-in for the ad service's interstitial ad (AdMob InterstitialAd), a host. A load succeeds
 * or fails by the setting in AdLoadRequest.fails(); the callback hears it on the main thread.
 */
public abstract class InterstitialAdBase {
    public abstract void show(Activity activity);

    /**
     * context and adUnitId are ignored here; AdMob requests an ad for that unit.
     */
    public static void load(Context context, String adUnitId, AdLoadRequest request, InterstitialLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdLoadRequest.fails()) {
                listener.onAdFailedToLoad(new LoadError("No fill"));
            } else {
                listener.onAdLoaded(new InterstitialAdImpl());
            }
        });
    }
}
