/*
 * Keeps the shared interstitial slot in step with load results: a loaded ad is stored in
 * InterstitialAds.interstitialAd and a failed load empties it.
 */
package ads;

import adsdk.LoadError;

import interstitial.InterstitialAdBase;
import interstitial.InterstitialLoadListener;

public final class AdLoadCallback extends InterstitialLoadListener {
    @Override
    public final void onAdFailedToLoad(LoadError loadError) {
        // An empty slot makes UiTask job 0 skip the ad and run its follow-up action straight away.
        InterstitialAds.interstitialAd.set(null);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAdBase interstitialAd = (InterstitialAdBase) ad;
        InterstitialAds.interstitialAd.set(interstitialAd);
    }
}
