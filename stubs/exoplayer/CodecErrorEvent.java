package exoplayer;

/** Stand-in for media3's codec-error analytics event. */
public final class CodecErrorEvent {
    public final EventTime eventTime;
    public final Exception error;
    public final int variant;

    public CodecErrorEvent(EventTime eventTime, Exception error, int variant) {
        this.eventTime = eventTime;
        this.error = error;
        this.variant = variant;
    }
}
