package com.couchbase.lite.internal.core;

import java.util.Iterator;
import java.util.List;

/** Stand-in for Couchbase Lite's query enumerator: walks the rows of one query run once. */
public final class C4QueryEnumerator {
    private Iterator<Object[]> rows;

    public C4QueryEnumerator(List<Object[]> rows) {
        this.rows = rows.iterator();
    }

    /** The next row, or null at the end or after close. */
    public Object[] next() {
        return rows != null && rows.hasNext() ? rows.next() : null;
    }

    public void close() {
        rows = null;
    }
}
