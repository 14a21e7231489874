/*
 * Exercises DocumentStore over the local database: saving a site document, then listing, counting,
 * reading back its fields and deleting it, with change listeners called on the main looper. It
 * also checks three failure cases. Deleting an unknown id changes nothing, a closed database makes
 * query() throw CouchbaseLiteException, and a database that cannot be opened at construction
 * becomes an IllegalStateException.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.couchbase.lite.CouchbaseLiteException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import records.QueryRow;
import records.SiteRecord;
import storage.LocalDatabase;
import storage.StoredDocument;

@RunWith(RobolectricTestRunner.class)
public class DocumentStoreTest {
    @Test
    public void savedSiteIsListedCountedHeardAndDeleted() throws Exception {
        DocumentStore store = new DocumentStore();
        List<Object> heard = new ArrayList<>();
        store.database.addChangeListener(heard::add);

        // put takes the value first and the key second. The id passed here is the same string
        // stored under "__id".
        StoredDocument site = new StoredDocument("1700000000000");
        site.put("1700000000000", "__id");
        site.put("Example", "_title");
        site.put(3, "_fileCount");
        site.put(new Date(0L), "_date");
        // putString maps a page URL to the URI of its saved copy. findProfile(id).getValue(url)
        // reads that URI back below.
        site.putString("content://saved/index.html", "https://example.com/");
        // The document is saved through a second DocumentStore, yet the first store's listener
        // hears it and its count includes it. So both instances work on the same database.
        new DocumentStore().database.save(site, false);
        // Listener calls are posted to the main looper, so idling it runs them before the counts
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals(1L, store.database.getCount());
        ArrayList<QueryRow> rows = store.query().getRows();
        assertEquals(1, rows.size());
        SiteRecord record = new SiteRecord(rows.get(0).getRecord().content);
        assertEquals("Example", record.getString("_title"));
        // The int 3 reads back as the float 3.
        assertEquals(3f, record.getFloat("_fileCount"), 0f);
        // A Date is stored as an ISO 8601 UTC string, so Date(0) reads back as the epoch.
        assertEquals("1970-01-01T00:00:00.000Z", record.getString("_date"));
        assertEquals("content://saved/index.html", store.database.findProfile("1700000000000").getValue("https://example.com/"));

        store.deleteDocument("1700000000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, store.database.getCount());
        assertTrue(store.query().getAll().isEmpty());
        assertNull(store.database.getDocument("1700000000000"));
        // The delete is the second change the listener hears.
        assertEquals(2, heard.size());
    }

    @Test
    public void deletingAMissingSiteOnlyPrintsAndAClosedStoreRefusesWork() {
        DocumentStore store = new DocumentStore();
        // An unknown id raises nothing and leaves the count at zero.
        store.deleteDocument("missing");
        assertEquals(0L, store.database.getCount());
        store.database.close();
        try {
            store.query();
            fail("query on a closed store");
        } catch (CouchbaseLiteException e) {
            // The failure thrown on a closed store is not reported as a conflict.
            assertEquals(false, CouchbaseLiteException.isConflict(e));
        }
    }

    @Test
    public void aStoreThatCannotOpenItsDatabaseSaysSo() {
        // A folder holds the database file's name.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), LocalDatabase.NAME + ".sqlite").mkdirs());
        // With a directory in place of the database file, opening fails. The constructor wraps
        // that CouchbaseLiteException as the cause of an IllegalStateException.
        try {
            new DocumentStore();
            fail("a store without its database");
        } catch (IllegalStateException e) {
            assertTrue(e.getCause() instanceof CouchbaseLiteException);
        }
    }
}
