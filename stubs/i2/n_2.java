package i2;

import android.util.Log;

/** Stand-in for media3's Log.e. */
public final class n_2 {
    public static void d(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
