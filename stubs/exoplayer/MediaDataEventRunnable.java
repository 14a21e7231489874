package exoplayer;

import android.util.Pair;

import app.work.MultiTypeHolder;

/** Stand-in for media3's forwarded media-data events: hands them to the media source list's listener. */
public final class MediaDataEventRunnable extends ForwardedEvent {
    public final mediasource.MediaLoadData mediaLoadData;

    public MediaDataEventRunnable(MultiTypeHolder holder, Pair pair, mediasource.MediaLoadData mediaLoadData, int kind) {
        super(holder, pair, kind);
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        mediasource.MediaSourceEventListener media = (mediasource.MediaSourceEventListener) listener();
        if (kind == 0) {
            media.onMediaDataReported(windowIndex(), periodId(), mediaLoadData);
        } else {
            media.onMediaDataChanged(windowIndex(), periodId(), mediaLoadData);
        }
    }
}
