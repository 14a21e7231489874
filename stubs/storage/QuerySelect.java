package storage;

/** Stand-in for Couchbase Lite's Select: the parts a query returns. */
public final class QuerySelect {
    public final QueryPart[] parts;

    public QuerySelect(QueryPart[] parts) {
        this.parts = parts;
    }
}
