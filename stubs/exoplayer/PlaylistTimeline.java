package exoplayer;

/** Stand-in for media3's PlaylistTimeline, with its child timelines. */
public abstract class PlaylistTimeline extends media.Timeline {
    public media.Timeline[] timelines;
}
