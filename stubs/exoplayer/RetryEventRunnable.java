package exoplayer;

import android.util.Pair;

import app.work.MultiTypeHolder;

/** Stand-in for media3's forwarded load-error events: hands them to the media source list's listener. */
public final class RetryEventRunnable extends ForwardedEvent {
    public final mediasource.LoadEventInfo loadEventInfo;
    public final mediasource.MediaLoadData mediaLoadData;
    public final java.io.IOException exception;
    public final boolean wasCanceled;

    public RetryEventRunnable(MultiTypeHolder holder, Pair pair, mediasource.LoadEventInfo loadEventInfo, mediasource.MediaLoadData mediaLoadData, java.io.IOException exception, boolean wasCanceled, int kind) {
        super(holder, pair, kind);
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        ((mediasource.MediaSourceEventListener) listener()).onLoadError(windowIndex(), periodId(), loadEventInfo, mediaLoadData, exception, wasCanceled);
    }
}
