package app.measurement;

/** Stand-in for the measurement library's user property parcel. A null value clears the property. */
public final class UserProperty {
    public final String name;
    public final Object value;
    public final String origin;
    public final long timestamp;

    public UserProperty(String name, Object value, String origin, long timestamp) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
