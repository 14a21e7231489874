package n2;

/** Stand-in for media3's decoder-released analytics event (variant 0 audio, 1 video). */
public final class r_2 {
    public final b_2 eventTime;
    public final String decoderName;
    public final int variant;

    public r_2(b_2 eventTime, String decoderName, int variant) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.variant = variant;
    }
}
