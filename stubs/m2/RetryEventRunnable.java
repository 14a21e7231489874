package m2;

import android.util.Pair;

import app.work.MultiTypeHolder;

import x2.MediaPeriodId;

/** Stand-in for media3's forwarded load-error events: hands them to the media source list's listener. */
public final class RetryEventRunnable implements Runnable {
    public final MultiTypeHolder holder;
    public final Pair pair;
    public final x2.LoadEventInfo loadEventInfo;
    public final x2.MediaLoadData mediaLoadData;
    public final java.io.IOException exception;
    public final boolean wasCanceled;
    public final int kind;

    public RetryEventRunnable(MultiTypeHolder holder, Pair pair, x2.LoadEventInfo loadEventInfo, x2.MediaLoadData mediaLoadData, java.io.IOException exception, boolean wasCanceled, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object listener = ((MediaSourceHolder) holder.delegate).eventListener;
        int windowIndex = (Integer) pair.first;
        MediaPeriodId periodId = (MediaPeriodId) pair.second;
        ((x2.MediaSourceEventListener) listener).onLoadError(windowIndex, periodId, loadEventInfo, mediaLoadData, exception, wasCanceled);
    }
}
