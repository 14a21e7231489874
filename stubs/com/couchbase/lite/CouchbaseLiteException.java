package com.couchbase.lite;

/** Stand-in for Couchbase Lite's CouchbaseLiteException, with the document store's error codes. */
public final class CouchbaseLiteException extends Exception {
    public static final int UNEXPECTED = 2;
    public static final int NOT_FOUND = 7;
    public static final int CONFLICT = 8;

    public final int code;

    public CouchbaseLiteException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** Converts a native-layer error. */
    public static CouchbaseLiteException convert(LiteCoreException e) {
        return new CouchbaseLiteException(e.getMessage(), e.code);
    }

    /** True for a conflict, which callers may ignore. */
    public static boolean isConflict(CouchbaseLiteException e) {
        return e.code == CONFLICT;
    }
}
