package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

import java.util.ArrayList;
import java.util.List;

import records.SiteRecord;
import storage.LocalDatabase;
import tasks.QueryTask;

/**
 * Stand-in for Couchbase Lite's compiled query: reads every document of the database and gives
 * each row one value per selected property ("" is the whole document as a dictionary).
 */
public final class C4Query {
    private final LocalDatabase database;
    private final List<String> properties;

    public C4Query(LocalDatabase database, List<String> properties) {
        this.database = database;
        this.properties = properties;
    }

    public Object run(QueryTask task) throws LiteCoreException {
        if (task.session.finished) {
            throw new LiteCoreException(LiteCoreException.NOT_OPEN, "Query session is already finished");
        }
        List<SiteRecord> documents;
        try {
            documents = database.readAll();
        } catch (RuntimeException e) {
            throw new LiteCoreException(LiteCoreException.NOT_OPEN, String.valueOf(e.getMessage()));
        }
        ArrayList<Object[]> rows = new ArrayList<>();
        // Applies no filter or order, so every document becomes a row; Couchbase Lite's compiled
        // query applies its conditions.
        for (SiteRecord document : documents) {
            Object[] row = new Object[properties.size()];
            for (int i = 0; i < row.length; i++) {
                String property = properties.get(i);
                row[i] = property.isEmpty() ? document : document.get(property);
            }
            rows.add(row);
        }
        return new C4QueryEnumerator(rows);
    }
}
