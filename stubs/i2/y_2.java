package i2;

import android.os.Build;

/** Stand-in for media3's Util.SDK_INT. */
public final class y_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
