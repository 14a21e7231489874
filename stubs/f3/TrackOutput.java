package f3;

/** Stand-in for media3's TrackOutput: told the track's format. */
public interface TrackOutput {
    void format(f2.Format format);
}
