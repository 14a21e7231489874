package records;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Couchbase Lite's internal dictionary (MDict): the properties in insertion order. */
public final class PropertyMap extends LinkedHashMap<String, Object> {
    public PropertyMap() {
    }

    public PropertyMap(Map<String, Object> source) {
        super(source);
    }

    public ArrayList<String> getKeys() {
        return new ArrayList<>(keySet());
    }

    public ArrayList<String> keyList() {
        return getKeys();
    }
}
