package adclient;

import com.google.ads.mediation.d_2;

/** Stand-in for the ad service's wrapper of the app's full-screen content callback (AdMob), a host. */
public final class ContentCallbackAdapter {
    public final d_2 callback;

    public ContentCallbackAdapter(d_2 callback) {
        this.callback = callback;
    }
}
