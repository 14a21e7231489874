package n2;

/** Stand-in for media3's codec-error analytics event. */
public final class q_2 {
    public final b_2 eventTime;
    public final Exception error;
    public final int variant;

    public q_2(b_2 eventTime, Exception error, int variant) {
        this.eventTime = eventTime;
        this.error = error;
        this.variant = variant;
    }
}
