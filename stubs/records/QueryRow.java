package records;

/** Stand-in for Couchbase Lite's Result: one row of a query, one value per column. */
public final class QueryRow {
    private final Object[] values;

    public QueryRow(Object[] values) {
        this.values = values;
    }

    /** The first column as a dictionary (for a select of all properties, the whole document). */
    public SiteRecord getRecord() {
        // Couchbase Lite returns null for a column that is not a dictionary, but this cast throws.
        return (SiteRecord) values[0];
    }
}
