package storage;

/** Stand-in for Couchbase Lite's DataSource: the database a query reads. */
public final class DataSource {
    public final LocalDatabase database;

    public DataSource(LocalDatabase database) {
        this.database = database;
    }
}
