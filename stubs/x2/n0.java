package x2;

/** Stand-in for media3's ProgressiveMediaPeriod: the fields and calls of its seek-map setter. */
public abstract class n0 {
    public f3.y_2 Y;
    public long Z;
    public boolean a0;
    public int b0;
    public boolean f0;
    public boolean V;
    /** The stream's ICY headers, or null; a stream with them is not seekable. */
    public Object icyHeaders;
    public Listener G;

    /** maybeFinishPrepare. */
    public abstract void x();

    /** Stand-in for ProgressiveMediaPeriod.Listener: t is onSourceInfoRefreshed. */
    public interface Listener {
        void t(long durationUs, boolean isSeekable, boolean isLive);
    }
}
