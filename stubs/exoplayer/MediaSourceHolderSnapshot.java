package exoplayer;

/** Stand-in for media3's MediaSourceHolderSnapshot, with its timeline. */
public final class MediaSourceHolderSnapshot {
    public media.Timeline timeline;
}
