/*
 * Forwards every document-store change to RunnableDispatcher with dispatch code 22, passing this
 * listener as the holder of the fragment, views, store and count array that the dispatched code
 * reads. The listener keeps no state of its own between changes; each call is handled on its own.
 */
package counts;

import android.view.View;
import android.widget.TextView;

import app.dispatch.RunnableDispatcher;
import app.model.DocumentStore;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;

import storage.ListenerToken;
import storage.DatabaseChange;
import storage.DatabaseChangeListener;

/**
 * Keeps the home tab's saved-sites count and list in step with the document store. Its body is
 * RunnableDispatcher case 22, which reads the captured values.
 */
public final class DownloadCountUpdate implements DatabaseChangeListener {
    public final PreviousDownloadsFragment fragment;
    public final long[] lastCount;
    public final DocumentStore documentStore;
    public final TextView countView;
    public final View view;

    public DownloadCountUpdate(PreviousDownloadsFragment fragment, long[] lastCount, DocumentStore documentStore, TextView countView, View view) {
        this.fragment = fragment;
        this.lastCount = lastCount;
        this.documentStore = documentStore;
        this.countView = countView;
        this.view = view;
    }

    @Override
    public void changed(DatabaseChange change) {
        // Runnable::run as the token's executor runs work inline, and run() is called directly, so
        // the update happens at once on the thread that delivered the change, with no hop to
        // another thread here.
        new RunnableDispatcher(new ListenerToken(this, Runnable::run), 22, change).run();
    }
}
