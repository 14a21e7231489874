package storage;

import com.couchbase.lite.internal.core.C4QueryEnumerator;

import java.util.ArrayList;
import java.util.HashMap;

import records.QueryRow;

/** Stand-in for Couchbase Lite's ResultSet: the rows of one run of a query. */
public final class QueryResults {
    public final StoredQuery query;
    public final HashMap<String, Integer> columns;
    private final C4QueryEnumerator enumerator;

    public QueryResults(StoredQuery query, C4QueryEnumerator enumerator, HashMap<String, Integer> columns) {
        this.query = query;
        this.enumerator = enumerator;
        this.columns = columns;
    }

    /** The rows not read yet, all at once. */
    public ArrayList<QueryRow> getRows() {
        ArrayList<QueryRow> rows = new ArrayList<>();
        for (Object[] values = enumerator.next(); values != null; values = enumerator.next()) {
            rows.add(new QueryRow(values));
        }
        return rows;
    }

    public ArrayList<QueryRow> getAll() {
        return getRows();
    }

    public void close() {
        enumerator.close();
    }
}
