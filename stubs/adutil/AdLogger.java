package adutil;

import android.util.Log;

/** Stand-in for the ad service's client logger (AdMob), a host. */
public final class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
