/*
 * Robolectric tests of the home tab's saved-sites list, backed by a real DocumentStore and a
 * FolderDocumentsProvider registered before each test. saveSite writes a record and an empty file
 * the way the crawler would, start opens the main screen and drains the looper, and the delete
 * test waits for the background threads that remove the files.
 */
package app.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import app.model.DocumentStore;
import device.FolderDocumentsProvider;
import storage.StoredDocument;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The saved-sites list on the home tab, and deleting a site. */
@RunWith(RobolectricTestRunner.class)
public class SavedSitesTest {
    /**
     * A new provider is registered before each test, so document URIs stored in records resolve to
     * files under its directory.
     */
    FolderDocumentsProvider storage;

    @Before
    public void registerStorage() {
        storage = Robolectric.buildContentProvider(FolderDocumentsProvider.class)
                .create(FolderDocumentsProvider.AUTHORITY).get();
    }

    /** A saved website with one saved file, as the crawler records it. */
    File saveSite(String id, String title) throws Exception {
        // The file sits under the provider's directory at OfflineBrowser/<id>/index.html, the path
        // the document URI below also names.
        File file = new File(storage.directory(), "OfflineBrowser/" + id + "/index.html");
        file.getParentFile().mkdirs();
        file.createNewFile();
        StoredDocument site = new StoredDocument(id);
        // put takes the value first and the key second, so the key strings such as "__id" come
        // last.
        site.put(id, "__id");
        site.put(title, "_title");
        site.put("http://" + id + ".test/", "_initialURL");
        site.put("WEBSITE", "_downloadType");
        // The saved file's document URI is stored under the page URL as its key, the lookup
        // FileDeleteTask makes with getValue(url).
        site.put(DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY,
                FolderDocumentsProvider.ROOT_ID + "OfflineBrowser/" + id + "/index.html").toString(), "http://" + id + ".test/");
        // The record is saved through a new DocumentStore, so the activity started later finds it
        // in the database.
        new DocumentStore().database.save(site, false);
        return file;
    }

    SaveOfflineActivity start() {
        SaveOfflineActivity activity = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsSavedSitesWithTheirCount() throws Exception {
        saveSite("one", "First");
        saveSite("two", "Second");
        SaveOfflineActivity activity = start();

        // The count label includes the number of saved sites, "(2)" here.
        assertTrue(((TextView) activity.findViewById(R.id.download_sites_count)).getText().toString().contains("(2)"));
        RecyclerView list = activity.findViewById(R.id.recyclerview_downloaded_items);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_state_text).getVisibility());
        // Measuring and laying out the RecyclerView makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Newest last in the store, first in the list.
        assertEquals("First", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void showsTheEmptyStateWithoutSavedSites() {
        SaveOfflineActivity activity = start();

        // With no records the label shows "(0)" and the empty-state text is visible.
        assertTrue(((TextView) activity.findViewById(R.id.download_sites_count)).getText().toString().contains("(0)"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state_text).getVisibility());
    }

    @Test
    public void deletingASiteRemovesItsRecordAndFiles() throws Exception {
        File saved = saveSite("gone", "Gone");
        SaveOfflineActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerview_downloaded_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the row's overflow button opens the popup menu that holds the delete item.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_options).performClick();

        // The set of live threads is taken before the delete, so the difference afterwards is the
        // threads the delete started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // The deletes run on other threads, so the test polls up to 100 times at 20 ms, about 2
        // seconds, for the file to disappear.
        for (int i = 0; i < 100 && saved.exists(); i++) {
            Thread.sleep(20);
        }
        // The site's record is gone from the database as well as its file.
        assertNull(new DocumentStore().database.getDocument("gone"));
        assertFalse(saved.exists());
        // The delete pool's threads end once the files are gone.
        for (Thread thread : started) {
            // Each started thread is given up to 2 seconds to end, and its name is shown if it is
            // still alive.
            thread.join(2000);
            assertFalse(thread.getName(), thread.isAlive());
        }
    }
}
