package com.couchbase.lite.internal.core;

/** Stand-in for Couchbase Lite's query options; the app runs its query with the defaults. */
public final class C4QueryOptions {
}
