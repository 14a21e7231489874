/*
 * Keeps a local document database open for the lifetime of the object and offers two operations on
 * it: running one fixed select query and deleting a document by key. The constructor opens the
 * database and fails the whole object if that does not work, so the other methods can rely on the
 * field being set. The query path borrows a session from the query's factory, runs the native
 * query while holding the database lock and then the query lock, and always finishes the session
 * before returning or rethrowing.
 */
package app.model;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.LiteCoreException;
import com.couchbase.lite.internal.core.C4QueryEnumerator;
import com.couchbase.lite.internal.core.C4QueryOptions;
import storage.DataSource;

import factory.SessionFactory;

import java.util.HashMap;

import session.QuerySession;

import storage.EmptyPart;
import storage.ExpressionPart;
import storage.LocalDatabase;
import storage.LocalDatabaseConfig;
import storage.PropertyExpression;
import storage.QueryPart;
import storage.QueryResults;
import storage.QuerySelect;
import storage.StoredDocument;
import storage.StoredQuery;

import tasks.QueryTask;

public final class DocumentStore {
  /**
   * Built with kind 0, so it behaves as a plain ArrayList rather than an element list; the static
   * block below fills it once at class load.
   */
  public static final TypedList RESERVED_KEYS = new TypedList(0, 0);

  static {
    RESERVED_KEYS.add("__id");
    RESERVED_KEYS.add("_date");
    RESERVED_KEYS.add("_title");
    RESERVED_KEYS.add("_initialURL");
    RESERVED_KEYS.add("_parentHost");
    RESERVED_KEYS.add("_timestamp");
    RESERVED_KEYS.add("_folderSize");
    RESERVED_KEYS.add("_fileCount");
    RESERVED_KEYS.add("_downloadType");
    RESERVED_KEYS.add("_pdfPath");
  }

  public final LocalDatabase database;

  public DocumentStore() {
    var configuration = new LocalDatabaseConfig();
    // If opening fails the store cannot work, so the error is thrown on with its cause.
    LocalDatabase opened = null;
    try {
      opened = new LocalDatabase(
        configuration
      );
    } catch (Exception e) {
      e.printStackTrace();
      throw new IllegalStateException("Cannot open the local database", e);
    }
    this.database = opened;
  }

  /**
   * Throws CouchbaseLiteException for core errors; other failures from the run are rethrown as
   * they are, after the session is finished.
   */
  public QueryResults query() throws CouchbaseLiteException {
    QuerySelect select = new QuerySelect(
      new QueryPart[] {
        new ExpressionPart(new PropertyExpression("", 1)),
        new EmptyPart()
      }
    );
    StoredQuery query = new StoredQuery(select, new DataSource(this.database));
    try {
      if (false) {
        throw (LiteCoreException) null;
      }
      C4QueryOptions options = new C4QueryOptions();
      // The factory is created lazily on first use and then kept on the query.
      if (query.sessionFactory == null) {
        query.sessionFactory = new SessionFactory(2);
      }
      QuerySession session = query.sessionFactory.open();
      C4QueryEnumerator enumerator;
      HashMap columns;
      try {
        LocalDatabase store = query.source.database;
        if (store == null) {
          throw new IllegalStateException("Cannot seize DB lock");
        }
        // Database lock first, then the query's own lock.
        synchronized (store.lock) {
          // Holding both locks keeps the enumerator and the column map read from the same query
          // state.
          synchronized (query.lock) {
            enumerator = (C4QueryEnumerator) query.nativeQuery().run(new QueryTask(options, 14, session));
            columns = query.columns;
          }
        }
      } catch (Throwable e) {
        // Closing the session must not hide the real failure, so any error from finish is attached
        // to it as suppressed.
        try {
          session.finish(null);
        } catch (Throwable closeError) {
          e.addSuppressed(closeError);
        }
        throw e;
      }
      session.finish(null);
      // The column map is copied, so later changes to the query's map do not reach the returned
      // results.
      return new QueryResults(query, enumerator, new HashMap<>(columns));
    } catch (LiteCoreException e) {
      // Core-level errors surface to callers as CouchbaseLiteException.
      throw CouchbaseLiteException.convert(e);
    }
  }

  /**
   * Never throws: conflicts are ignored and every other failure is only printed.
   */
  public void deleteDocument(String key) {
    try {
      LocalDatabase db = this.database;
      StoredDocument document = db.getDocument(key);
      try {
        db.removeDocument(document, true);
      } catch (CouchbaseLiteException e) {
        // When isConflict(e) is false the error is rethrown to the outer catch, where it is only
        // printed.
        if (!CouchbaseLiteException.isConflict(e)) { throw e; }
      }
    } catch (Exception e) {
        e.printStackTrace();
    }
  }
}
