package r2;

import android.os.Looper;

import java.util.Set;

/** Stand-in for media3's DefaultDrmSessionManager: prepare count p, playback looper t, session references n. */
public abstract class g_2 {
    public int p;
    public Looper t;
    public Set n;

    /** acquireSession. */
    public abstract Object g(Looper looper, Object eventDispatcher, f2.v_2 format, boolean shouldReleasePreacquiredSessionsBeforeRetrying);
}
