package adclient;

import ads.InterstitialContentCallback;

/** Stand-in for the ad service's wrapper of the app's full-screen content callback (AdMob), a host. */
public final class ContentCallbackAdapter {
    public final InterstitialContentCallback callback;

    public ContentCallbackAdapter(InterstitialContentCallback callback) {
        this.callback = callback;
    }
}
