package exoplayer;

/** Stand-in for media3's decoder-released analytics event (variant 0 audio, 1 video). */
public final class DecoderReleasedEvent {
    public final EventTime eventTime;
    public final String decoderName;
    public final int variant;

    public DecoderReleasedEvent(EventTime eventTime, String decoderName, int variant) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.variant = variant;
    }
}
