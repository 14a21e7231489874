package m2;

import android.util.Pair;

import app.work.MultiTypeHolder;

import x2.MediaPeriodId;

/** Stand-in for media3's forwarded load events: hands them to the media source list's listener. */
public final class LoadEventRunnable implements Runnable {
    public final MultiTypeHolder holder;
    public final Pair pair;
    public final x2.LoadEventInfo loadEventInfo;
    public final x2.MediaLoadData mediaLoadData;
    public final int kind;

    public LoadEventRunnable(MultiTypeHolder holder, Pair pair, x2.LoadEventInfo loadEventInfo, x2.MediaLoadData mediaLoadData, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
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
                media.onLoadCompleted(windowIndex, periodId, loadEventInfo, mediaLoadData);
                return;
            case 1:
                media.onLoadCanceled(windowIndex, periodId, loadEventInfo, mediaLoadData);
                return;
            default:
                media.onLoadUpdated(windowIndex, periodId, loadEventInfo, mediaLoadData);
        }
    }
}
