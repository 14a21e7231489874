package h1;

import android.view.View;

/** Stand-in for androidx.core's ViewCompat.requestApplyInsets. */
public final class h0_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
