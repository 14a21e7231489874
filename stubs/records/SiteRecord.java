package records;

import dates.DateParser;

import java.util.Date;

/**
 * Stand-in for Couchbase Lite's Dictionary and MutableDictionary: a copy of a document's
 * properties, read and written under lock. Dates are kept as ISO-8601 strings, as the store keeps
 * them. content, properties and store are the one map under the names its callers use.
 */
public final class SiteRecord {
    public final Object lock = new Object();
    public final PropertyMap content;
    public final PropertyMap properties;
    public final PropertyMap store;

    public SiteRecord() {
        this(new PropertyMap());
    }

    public SiteRecord(PropertyMap source) {
        content = new PropertyMap(source);
        properties = content;
        store = content;
    }

    public int count() {
        synchronized (lock) {
            return content.size();
        }
    }

    public Object get(String key) {
        synchronized (lock) {
            return content.get(key);
        }
    }

    /** The value when it is a string, else null. */
    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The value when it is a number, else 0. */
    public float getFloat(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    /** Sets a property: value first, then key. */
    public SiteRecord put(Object value, String key) {
        if (value instanceof Date) {
            value = DateParser.formatter.get().format((Date) value);
        }
        synchronized (lock) {
            content.put(key, value);
        }
        return this;
    }
}
