package mediasource;

/** Stand-in for media3's ProgressiveMediaPeriod: the fields and calls of its seek-map setter. */
public abstract class ProgressiveMediaPeriod {
    public extractor.SeekMap seekMap;
    public long durationUs;
    public boolean isLive;
    public int dataType;
    public boolean isLengthKnown;
    public boolean prepared;
    /** The stream's ICY headers, or null; a stream with them is not seekable. */
    public Object icyHeaders;
    public Listener listener;

    public abstract void maybeFinishPrepare();

    /** Stand-in for ProgressiveMediaPeriod.Listener. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
