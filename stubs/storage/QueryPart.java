package storage;

/** Stand-in for Couchbase Lite's SelectResult: one column of a query, or none. */
public abstract class QueryPart {
    /** The property this part selects ("" for all of them), or null for no column. */
    abstract String property();
}
