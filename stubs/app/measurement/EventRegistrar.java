package app.measurement;

import app.work.AnalyticsEventBuilder;

/** Stand-in for the measurement event registration callback. */
public interface EventRegistrar {
    AnalyticsEventBuilder register(EventPayload payload);
}
