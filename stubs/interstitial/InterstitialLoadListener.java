package interstitial;

import adsdk.LoadError;

/** Stand-in for the ad service's interstitial load callback (AdMob InterstitialAdLoadCallback), a host. */
public abstract class InterstitialLoadListener {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadError error);
}
