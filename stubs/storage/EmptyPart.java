package storage;

/** Stand-in for Couchbase Lite's empty select part: it adds no column. */
public final class EmptyPart extends QueryPart {
    @Override
    String property() {
        return null;
    }
}
