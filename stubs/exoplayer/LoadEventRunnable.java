package exoplayer;

import android.util.Pair;

import app.work.MultiTypeHolder;

/** Stand-in for media3's forwarded load events: hands them to the media source list's listener. */
public final class LoadEventRunnable extends ForwardedEvent {
    public final mediasource.LoadEventInfo loadEventInfo;
    public final mediasource.MediaLoadData mediaLoadData;

    public LoadEventRunnable(MultiTypeHolder holder, Pair pair, mediasource.LoadEventInfo loadEventInfo, mediasource.MediaLoadData mediaLoadData, int kind) {
        super(holder, pair, kind);
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        mediasource.MediaSourceEventListener media = (mediasource.MediaSourceEventListener) listener();
        switch (kind) {
            case 0:
                media.onLoadCompleted(windowIndex(), periodId(), loadEventInfo, mediaLoadData);
                return;
            case 1:
                media.onLoadCanceled(windowIndex(), periodId(), loadEventInfo, mediaLoadData);
                return;
            default:
                media.onLoadUpdated(windowIndex(), periodId(), loadEventInfo, mediaLoadData);
        }
    }
}
