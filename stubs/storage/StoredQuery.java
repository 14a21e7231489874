package storage;

import com.couchbase.lite.internal.core.C4Query;

import factory.SessionFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for Couchbase Lite's From/AbstractQuery: a select over every document of the source
 * database. columns maps each column's name to its index; the all-properties column is named after
 * the database.
 */
public final class StoredQuery {
    public final QuerySelect select;
    public final DataSource source;
    public final Object lock = new Object();
    public final HashMap<String, Integer> columns = new HashMap<>();
    public SessionFactory sessionFactory;
    private C4Query compiled;

    public StoredQuery(QuerySelect select, DataSource source) {
        this.select = select;
        this.source = source;
    }

    /** The compiled query, made on first use. */
    public C4Query nativeQuery() {
        synchronized (lock) {
            if (compiled == null) {
                ArrayList<String> properties = new ArrayList<>();
                for (QueryPart part : select.parts) {
                    String property = part.property();
                    if (property != null) {
                        columns.put(property.isEmpty() ? LocalDatabase.NAME : property, properties.size());
                        properties.add(property);
                    }
                }
                compiled = new C4Query(source.database, properties);
            }
            return compiled;
        }
    }
}
