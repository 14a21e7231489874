package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the measurement service's local database: keeps in memory, by app id, what the
 * service is told.
 */
public final class MeasurementStore {
    public final Map<String, List<UserProperty>> userProperties = new HashMap<>();
    public final Map<String, List<UserProperty>> conditionalProperties = new HashMap<>();
    public final Map<String, List<EventParcel>> events = new HashMap<>();
    public final Map<String, ConsentSettings> consent = new HashMap<>();
    public final Map<String, Bundle> defaultParams = new HashMap<>();
    public final Map<String, String> instanceIds = new HashMap<>();

    /** Replaces the property of the same name; a null value removes it. */
    public synchronized void setUserProperty(String appId, UserProperty property) {
        List<UserProperty> list = userProperties.computeIfAbsent(appId, k -> new ArrayList<>());
        list.removeIf(p -> p.name.equals(property.name));
        if (property.value != null) {
            list.add(property);
        }
    }

    public synchronized List<UserProperty> queryUserProperties(String appId, String origin, String name) {
        return query(userProperties.get(appId), origin, name);
    }

    public synchronized List<UserProperty> queryConditionalProperties(String appId, String origin, String name) {
        return query(conditionalProperties.get(appId), origin, name);
    }

    /** A null or empty origin or name matches every property. */
    private static List<UserProperty> query(List<UserProperty> list, String origin, String name) {
        List<UserProperty> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (UserProperty p : list) {
            if ((origin == null || origin.isEmpty() || origin.equals(p.origin))
                    && (name == null || name.isEmpty() || name.equals(p.name))) {
                result.add(p);
            }
        }
        return result;
    }

    public synchronized List<EventParcel> addEvent(String appId, EventParcel event) {
        List<EventParcel> list = events.computeIfAbsent(appId, k -> new ArrayList<>());
        list.add(event);
        return new ArrayList<>(list);
    }

    public synchronized String getInstanceId(String appId) {
        return instanceIds.computeIfAbsent(appId, k -> UUID.randomUUID().toString());
    }

    public synchronized void clear(String appId) {
        userProperties.remove(appId);
        conditionalProperties.remove(appId);
        events.remove(appId);
        consent.remove(appId);
        defaultParams.remove(appId);
        instanceIds.remove(appId);
    }
}
