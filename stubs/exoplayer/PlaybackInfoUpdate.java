package exoplayer;

/** Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate. */
public final class PlaybackInfoUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;
    public Object playbackInfo;
}
