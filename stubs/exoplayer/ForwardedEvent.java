package exoplayer;

import android.util.Pair;

import app.work.MultiTypeHolder;

import mediasource.MediaPeriodId;

/**
 * Stand-in for what media3's forwarded media-source events share: the holder whose media source
 * list's listener hears them, the (window index, period id) pair, and the event kind.
 */
public abstract class ForwardedEvent implements Runnable {
    public final MultiTypeHolder holder;
    public final Pair pair;
    public final int kind;

    protected ForwardedEvent(MultiTypeHolder holder, Pair pair, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.kind = kind;
    }

    protected final Object listener() {
        return ((MediaSourceHolder) holder.delegate).eventListener;
    }

    protected final int windowIndex() {
        return (Integer) pair.first;
    }

    protected final MediaPeriodId periodId() {
        return (MediaPeriodId) pair.second;
    }
}
