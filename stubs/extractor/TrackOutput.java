package extractor;

/** Stand-in for media3's TrackOutput: told the track's format. */
public interface TrackOutput {
    void format(media.Format format);
}
