/*
 * Handles the popup menu for one saved download in the downloads list. View and view images start
 * activities that are given the document id. Delete reads the stored document and its property
 * keys, removes the document entry from the store, and queues a FileDeleteTask for each
 * non-reserved key on a fresh thread pool. The fragment that starts activities and shows the toast
 * is taken from the adapter's host.
 */
package app.downloads;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

import app.model.DocumentStore;
import records.SiteRecord;
import storage.StoredDocument;
import tasks.FileDeleteTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Menu for one saved download, identified by dBID. The adapter's host is the fragment.
 */
public final class DownloadedFileMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final DownloadListAdapter adapter;
    /**
     * The stored document id; it is passed to the viewers and is the key for findProfile and
     * deleteDocument.
     */
    public final String dBID;

    public DownloadedFileMenuListener(final DownloadListAdapter adapter, final String dBID) {
        this.adapter = adapter;
        this.dBID = dBID;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        DocumentStore savedDocumentDB;

        if (item.getItemId() == R.id.view) {
            PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) adapter.host;
            fragment.startActivity(ViewDownloadedFiles.createIntent(fragment.requireActivity(), dBID));
        } else if (item.getItemId() == R.id.delete) {
            savedDocumentDB = new DocumentStore();
            StoredDocument document = savedDocumentDB.database.findProfile(dBID);
            SiteRecord record = document.getRecord();
            ArrayList urlList;
            // The key list is read while holding the record's lock.
            synchronized (record.lock) {
                urlList = record.properties.getKeys();
            }
            // One counter per delete click, starting at 0 and shared by all of its file tasks.
            AtomicInteger counter = new AtomicInteger();
            PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) adapter.host;
            Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.deleting_files_please_wait_a_few_seconds), Toast.LENGTH_LONG).show();
            // Each delete click creates its own pool of 20 threads, shut down once its tasks are
            // queued so its threads end when they are done.
            ExecutorService downloadFileDeleteExecutor = Executors.newFixedThreadPool(20);
            // The document entry is removed before the file tasks are queued. The tasks work from
            // the document and keys read above.
            savedDocumentDB.deleteDocument(dBID);
            for (int i = 0; i < urlList.size(); i++) {
                String url = (String) urlList.get(i);

                // Keys listed in DocumentStore.RESERVED_KEYS are skipped, so only the remaining
                // keys each get a delete task.
                if (DocumentStore.RESERVED_KEYS.contains(url))
                    continue;

                // Each task gets the same adapter, document and shared counter, with mode 2.
                downloadFileDeleteExecutor.execute(new FileDeleteTask(adapter, document, url, counter, 2));
            }
            downloadFileDeleteExecutor.shutdown();
        } else if (item.getItemId() == R.id.view_images) {
            PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) adapter.host;

            // The viewer receives the id under the "__id" extra.
            fragment.startActivity(new Intent(fragment.requireActivity(), LocalImageAndVideoViewer.class).putExtra("__id", dBID));
        }
        return true;
    }
}
