package i2;

import android.util.Pair;

import app.work.MultiTypeHolder;

import x2.MediaPeriodId;

/** Stand-in for media3's forwarded "DRM session acquired" event: hands it to the media source list's listener. */
public final class StateEventRunnable implements Runnable {
    public final MultiTypeHolder holder;
    public final Pair pair;
    public final int state;
    public final int kind;

    public StateEventRunnable(MultiTypeHolder holder, Pair pair, int state, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        r2.DrmEventListener listener = (r2.DrmEventListener) ((m2.MediaSourceHolder) holder.delegate).eventListener;
        listener.onDrmSessionAcquired((Integer) pair.first, (MediaPeriodId) pair.second, state);
    }
}
