package m2;

import android.view.Surface;

import java.util.List;

/** Stand-in for media3's ExoPlayerImpl: the fields and calls its runnables use. */
public abstract class d0 {
    public int G;
    public int H;
    public boolean I;
    public int J;
    public z0_2 g0;
    public int h0;
    public long i0;
    public List o;
    public f2.h1_2 n;
    public androidx.media3.common.VideoSize e0;
    public Object r;
    public Listeners l;

    /** updatePlaybackInfo. */
    public abstract void T(z0_2 info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem);

    /** setVideoOutputInternal. */
    public abstract void Q(Surface surface);

    /** Stand-in for media3's ListenerSet: l(event id, event) sends an event to every listener. */
    public abstract static class Listeners {
        public abstract void l(int eventFlag, k1.c_2 event);
    }
}
