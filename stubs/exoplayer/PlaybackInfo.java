package exoplayer;

/** Stand-in for media3's PlaybackInfo: its timeline, period id, discontinuity start position and position. */
public final class PlaybackInfo {
    public media.Timeline timeline;
    public media.PeriodId periodId;
    public long discontinuityStartPositionUs;
    public long positionUs;
}
