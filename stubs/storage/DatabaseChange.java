package storage;

/** Stand-in for Couchbase Lite's DatabaseChange: documents of the database were saved or deleted. */
public final class DatabaseChange {
}
