package m2;

import android.util.Pair;

import app.work.MultiTypeHolder;

/** Stand-in for media3's forwarded load events: hands them to the media source list's listener. */
public final class LoadEventRunnable extends ForwardedEvent {
    public final x2.LoadEventInfo loadEventInfo;
    public final x2.MediaLoadData mediaLoadData;

    public LoadEventRunnable(MultiTypeHolder holder, Pair pair, x2.LoadEventInfo loadEventInfo, x2.MediaLoadData mediaLoadData, int kind) {
        super(holder, pair, kind);
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        x2.MediaSourceEventListener media = (x2.MediaSourceEventListener) listener();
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
