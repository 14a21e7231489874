package p4;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for profileinstaller's Handler.createAsync helper. */
public final class g_2 {
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
