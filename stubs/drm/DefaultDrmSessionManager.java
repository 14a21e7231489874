package drm;

import android.os.Looper;

import java.util.Set;

/** Stand-in for media3's DefaultDrmSessionManager: its prepare count, playback looper and pre-acquired session references. */
public abstract class DefaultDrmSessionManager {
    public int prepareCallsCount;
    public Looper playbackLooper;
    public Set preacquiredSessionReferences;

    public abstract Object acquireSession(Looper looper, Object eventDispatcher, drm.DrmFormat format, boolean shouldReleasePreacquiredSessionsBeforeRetrying);
}
