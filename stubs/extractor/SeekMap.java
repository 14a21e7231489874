package extractor;

/** Stand-in for media3's SeekMap: the duration in microseconds, and whether it can seek. */
public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
