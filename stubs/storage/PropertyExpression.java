package storage;

/** Stand-in for Couchbase Lite's PropertyExpression: a property by name, "" meaning all of them. */
public final class PropertyExpression {
    public final String name;
    public final int kind;

    public PropertyExpression(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
