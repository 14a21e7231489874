package exoplayer;

import android.util.Pair;

import app.work.MultiTypeHolder;

/** Stand-in for media3's forwarded "DRM session acquired" event: hands it to the media source list's listener. */
public final class StateEventRunnable extends ForwardedEvent {
    public final int state;

    public StateEventRunnable(MultiTypeHolder holder, Pair pair, int state, int kind) {
        super(holder, pair, kind);
        this.state = state;
    }

    @Override
    public void run() {
        ((drm.DrmEventListener) listener()).onDrmSessionAcquired(windowIndex(), periodId(), state);
    }
}
