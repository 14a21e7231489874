package com.couchbase.lite;

/** Stand-in for Couchbase Lite's native-layer error: a code and a message. */
public final class LiteCoreException extends Exception {
    public static final int NOT_OPEN = 11;

    public final int code;

    public LiteCoreException(int code, String message) {
        super(message);
        this.code = code;
    }
}
