package m2;

import android.util.Pair;

import app.work.MultiTypeHolder;

import x2.MediaPeriodId;

/** Stand-in for media3's forwarded window events: hands them to the media source list's listener. */
public final class WindowEventRunnable implements Runnable {
    public final MultiTypeHolder holder;
    public final Pair pair;
    public final int kind;

    public WindowEventRunnable(MultiTypeHolder holder, Pair pair, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object listener = ((MediaSourceHolder) holder.delegate).eventListener;
        int windowIndex = (Integer) pair.first;
        MediaPeriodId periodId = (MediaPeriodId) pair.second;
        x2.MediaSourceEventListener media = (x2.MediaSourceEventListener) listener;
        switch (kind) {
            case 0:
                media.onLoadStarted(windowIndex, periodId);
                return;
            case 1:
                media.onMediaPeriodReleased(windowIndex, periodId);
                return;
            case 2:
                ((r2.DrmEventListener) listener).onDrmKeysLoaded(windowIndex, periodId);
                return;
            default:
                media.onUpstreamDiscarded(windowIndex, periodId);
        }
    }
}
