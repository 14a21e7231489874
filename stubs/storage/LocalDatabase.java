package storage;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;

import com.couchbase.lite.CouchbaseLiteException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import records.PropertyMap;
import records.SiteRecord;

/**
 * Stand-in for Couchbase Lite's Database, which is native and can't load here: a small document
 * store on Android's SQLite. One row per document (id, revision, JSON body); every value goes in as
 * an SQL parameter. Each open instance on the same file hears the changes made through any of them.
 */
public final class LocalDatabase {
    /** The app opens its one database with no name, so the name is fixed here. */
    public static final String NAME = "saved_sites";

    private static final HashMap<String, List<LocalDatabase>> OPEN = new HashMap<>();

    public final Object lock = new Object();
    private final String path;
    private final SQLiteDatabase db;
    private final List<ListenerToken> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public LocalDatabase(LocalDatabaseConfig config) throws CouchbaseLiteException {
        path = new File(config.directory, NAME + ".sqlite").getPath();
        try {
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS documents"
                    + " (id TEXT PRIMARY KEY, revision INTEGER NOT NULL, body TEXT NOT NULL)");
        } catch (SQLiteException e) {
            throw new CouchbaseLiteException(e.getMessage(), CouchbaseLiteException.UNEXPECTED);
        }
        synchronized (OPEN) {
            OPEN.computeIfAbsent(path, p -> new ArrayList<>()).add(this);
        }
    }

    public void ensureOpen() {
        if (!db.isOpen()) {
            throw new IllegalStateException("Attempt to perform an operation on a closed database");
        }
    }

    public long getCount() {
        synchronized (lock) {
            ensureOpen();
            return DatabaseUtils.queryNumEntries(db, "documents");
        }
    }

    /** The saved document with this id, or null when there is none. */
    public StoredDocument getDocument(String id) {
        synchronized (lock) {
            ensureOpen();
            try (Cursor c = db.rawQuery("SELECT revision, body FROM documents WHERE id = ?", new String[] {id})) {
                return c.moveToFirst() ? new StoredDocument(id, c.getLong(0), parse(c.getString(1))) : null;
            }
        }
    }

    public StoredDocument findProfile(String id) {
        return getDocument(id);
    }

    /**
     * Saves the document, or deletes it when deletion is true. A document read or saved at another
     * revision than the stored one (a new document whose id is taken included) is a conflict.
     */
    public void save(StoredDocument document, boolean deletion) throws CouchbaseLiteException {
        synchronized (lock) {
            ensureOpen();
            String[] id = {document.mappingId};
            long stored;
            try (Cursor c = db.rawQuery("SELECT revision FROM documents WHERE id = ?", id)) {
                stored = c.moveToFirst() ? c.getLong(0) : 0;
            }
            if (deletion && stored == 0) {
                throw new CouchbaseLiteException("Document not found: " + document.mappingId, CouchbaseLiteException.NOT_FOUND);
            }
            // Couchbase Lite's save and delete without a concurrency control use last-write-wins
            // and overwrite on a revision mismatch, but here any mismatch throws CONFLICT.
            if (stored != document.revision) {
                throw new CouchbaseLiteException("Document update conflict: " + document.mappingId, CouchbaseLiteException.CONFLICT);
            }
            if (deletion) {
                // Couchbase Lite keeps a deleted document as a tombstone revision, but here the
                // row is removed, so saving the id again starts over at revision 1.
                db.execSQL("DELETE FROM documents WHERE id = ?", id);
                document.revision = 0;
            } else {
                String body;
                synchronized (document.record.lock) {
                    body = new JSONObject(document.record.content).toString();
                }
                if (stored == 0) {
                    db.execSQL("INSERT INTO documents (id, revision, body) VALUES (?, 1, ?)",
                            new Object[] {document.mappingId, body});
                } else {
                    db.execSQL("UPDATE documents SET revision = ?, body = ? WHERE id = ?",
                            new Object[] {stored + 1, body, document.mappingId});
                }
                document.revision = stored + 1;
            }
        }
        DatabaseChange change = new DatabaseChange();
        synchronized (OPEN) {
            for (LocalDatabase open : OPEN.get(path)) {
                for (ListenerToken token : open.listeners) {
                    token.postChange(change);
                }
            }
        }
    }

    public void removeDocument(StoredDocument document, boolean deletion) throws CouchbaseLiteException {
        save(document, deletion);
    }

    /** Every save commits at once, so there is nothing left to write; only a closed store fails. */
    public void flush() {
        ensureOpen();
    }

    /** Registers a listener that is told on the main thread about each change to this file. */
    public ListenerToken addChangeListener(DatabaseChangeListener listener) {
        ensureOpen();
        ListenerToken token = new ListenerToken(listener, mainThread::post);
        listeners.add(token);
        return token;
    }

    public void close() {
        synchronized (lock) {
            if (db.isOpen()) {
                db.close();
            }
        }
        synchronized (OPEN) {
            OPEN.get(path).remove(this);
        }
    }

    /** All saved documents in the order they were first saved (run by a C4Query). */
    public List<SiteRecord> readAll() {
        synchronized (lock) {
            ensureOpen();
            ArrayList<SiteRecord> rows = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT body FROM documents ORDER BY rowid", null)) {
                while (c.moveToNext()) {
                    rows.add(new SiteRecord(parse(c.getString(0))));
                }
            }
            return rows;
        }
    }

    private static PropertyMap parse(String body) {
        PropertyMap properties = new PropertyMap();
        try {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Nested objects and arrays come back as org.json JSONObject and JSONArray here,
                // where Couchbase Lite gives its own dictionaries and arrays.
                properties.put(key, json.isNull(key) ? null : json.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Corrupt document body", e);
        }
        return properties;
    }
}
