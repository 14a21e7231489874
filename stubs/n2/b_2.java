package n2;

/** Stand-in for media3's AnalyticsListener.EventTime. */
public final class b_2 {
    public final long realtimeMs;

    public b_2(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
