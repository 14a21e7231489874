package n2;

/** Stand-in for media3's DefaultAnalyticsCollector: T() is the current event time, U sends an event. */
public abstract class w_2 {
    public abstract b_2 T();

    public abstract void U(b_2 eventTime, int eventFlag, Object event);
}
