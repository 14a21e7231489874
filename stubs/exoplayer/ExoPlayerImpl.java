package exoplayer;

import android.view.Surface;

import java.util.List;

/** Stand-in for media3's ExoPlayerImpl: the fields and calls its runnables use. */
public abstract class ExoPlayerImpl {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackInfo playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public List mediaSourceHolderSnapshots;
    public media.Period period;
    public androidx.media3.common.VideoSize videoSize;
    public Object analyticsCollector;
    public Listeners listeners;

    public abstract void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem);

    public abstract void setVideoOutputInternal(Surface surface);

    /** Stand-in for media3's ListenerSet: sendEvent(event id, event) sends an event to every listener. */
    public abstract static class Listeners {
        public abstract void sendEvent(int eventFlag, exoplayer.ListenerEvent event);
    }
}
