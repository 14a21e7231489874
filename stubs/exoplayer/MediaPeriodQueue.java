package exoplayer;

import java.util.List;

/** Stand-in for media3's MediaSourceList.MediaSourceHolder: its period ids, uid and first window index. */
public final class MediaPeriodQueue {
    public final List periodIds;
    public final Object uid;
    public final int windowIndexOffset;

    public MediaPeriodQueue(List periodIds, Object uid, int windowIndexOffset) {
        this.periodIds = periodIds;
        this.uid = uid;
        this.windowIndexOffset = windowIndexOffset;
    }
}
