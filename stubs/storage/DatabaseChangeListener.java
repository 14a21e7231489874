package storage;

/** Stand-in for Couchbase Lite's DatabaseChangeListener. */
public interface DatabaseChangeListener {
    void changed(DatabaseChange change);
}
