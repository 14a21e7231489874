package m2;

import android.util.Pair;

import app.work.MultiTypeHolder;

import x2.MediaPeriodId;

/** Stand-in for media3's forwarded media-data events: hands them to the media source list's listener. */
public final class MediaDataEventRunnable implements Runnable {
    public final MultiTypeHolder holder;
    public final Pair pair;
    public final x2.MediaLoadData mediaLoadData;
    public final int kind;

    public MediaDataEventRunnable(MultiTypeHolder holder, Pair pair, x2.MediaLoadData mediaLoadData, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object listener = ((MediaSourceHolder) holder.delegate).eventListener;
        int windowIndex = (Integer) pair.first;
        MediaPeriodId periodId = (MediaPeriodId) pair.second;
        x2.MediaSourceEventListener media = (x2.MediaSourceEventListener) listener;
        if (kind == 0) {
            media.onMediaDataReported(windowIndex, periodId, mediaLoadData);
        } else {
            media.onMediaDataChanged(windowIndex, periodId, mediaLoadData);
        }
    }
}
