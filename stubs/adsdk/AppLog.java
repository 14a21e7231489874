package adsdk;

import android.util.Log;

/** Stand-in for the ads SDK's log helper. */
public final class AppLog {
    public static void error(String message) {
        Log.e("Ads", message);
    }
}
