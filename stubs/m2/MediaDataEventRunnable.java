package m2;

import android.util.Pair;

import app.work.MultiTypeHolder;

/** Stand-in for media3's forwarded media-data events: hands them to the media source list's listener. */
public final class MediaDataEventRunnable extends ForwardedEvent {
    public final x2.MediaLoadData mediaLoadData;

    public MediaDataEventRunnable(MultiTypeHolder holder, Pair pair, x2.MediaLoadData mediaLoadData, int kind) {
        super(holder, pair, kind);
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        x2.MediaSourceEventListener media = (x2.MediaSourceEventListener) listener();
        if (kind == 0) {
            media.onMediaDataReported(windowIndex(), periodId(), mediaLoadData);
        } else {
            media.onMediaDataChanged(windowIndex(), periodId(), mediaLoadData);
        }
    }
}
