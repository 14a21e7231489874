package ab;

import android.os.StrictMode;

/** Stand-in for Firebase's CustomThreadFactory: thread priority c and StrictMode policy d. */
public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.c = priority;
        this.d = policy;
    }
}
