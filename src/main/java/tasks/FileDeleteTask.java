/*
 * Runs one deletion per stored URL. It looks up the content URI string in the site's record,
 * resolves it through the host fragment's content resolver, and deletes it with DocumentsContract.
 * Several tasks can share one AtomicInteger, so their successful deletes add up to one running
 * total without locking.
 */
package tasks;

import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;

import app.downloads.DownloadListAdapter;
import crash.ErrorReporter;
import storage.StoredDocument;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Deletes the saved file of one URL of a deleted site (kind 2): the content URI stored under the
 * URL is removed through its documents provider, and the shared counter counts the files gone.
 */
public final class FileDeleteTask implements Runnable {
    public final int kind;
    public final DownloadListAdapter adapter;
    public final StoredDocument profile;
    public final String url;
    public final AtomicInteger counter;

    public FileDeleteTask(DownloadListAdapter adapter, StoredDocument profile, String url, AtomicInteger counter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.profile = profile;
        this.url = url;
        this.counter = counter;
    }

    @Override
    public void run() {
        try {
            // The record maps each page URL to its saved file's document URI, the same layout
            // SavedSitesTest writes.
            Uri uri = Uri.parse(profile.getValue(url));
            // requireContext throws if the fragment is no longer attached; that exception ends in
            // the catch below.
            PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) adapter.host;
            // The counter rises only when the provider reports the document deleted, so it counts
            // files actually removed; the third success logs "Deleted 3 : " followed by the URI.
            if (DocumentsContract.deleteDocument(fragment.requireContext().getContentResolver(), uri)) {
                Log.d("FileDeleteTask", "Deleted " + counter.incrementAndGet() + " : " + uri);
            }
        } catch (Exception e) {
            // Any failure, whether a bad URI, a missing document or a detached fragment, is
            // reported, and only this file is skipped; the other tasks go on.
            ErrorReporter.getInstance().report(e);
        }
    }
}
