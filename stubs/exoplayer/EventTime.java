package exoplayer;

/** Stand-in for media3's AnalyticsListener.EventTime. */
public final class EventTime {
    /**
     * Only this; media3's EventTime also has timeline and positions.
     */
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
