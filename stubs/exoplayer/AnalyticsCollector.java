package exoplayer;

/** Stand-in for media3's DefaultAnalyticsCollector: the current event time, and sending an event. */
public abstract class AnalyticsCollector {
    public abstract EventTime currentEventTime();

    public abstract void sendEvent(EventTime eventTime, int eventFlag, Object event);
}
