package h1;

import android.view.View;

/** Stand-in for androidx.core's ViewCompat.isLaidOut. */
public final class g0_2 {
    public static boolean c(View view) {
        return view.isLaidOut();
    }
}
