package app.work;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the measurement event builder: named payloads. */
public final class AnalyticsEventBuilder {
    public final Map<String, Object> payloads = new HashMap<>();

    public void register(String name, app.measurement.EventPayload payload) {
        payloads.put(name, payload);
    }
}
