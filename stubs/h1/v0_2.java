package h1;

import android.view.View;

import java.util.WeakHashMap;

/** Stand-in for androidx.core's ViewCompat: its animator map and animate(view). */
public final class v0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    public static h1_2 a(View view) {
        return new h1_2(view);
    }
}
