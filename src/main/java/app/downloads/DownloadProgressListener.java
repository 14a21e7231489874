/*
 * Receives a download session's callbacks and turns each one into work posted to the host
 * activity's UI thread. It also keeps the flags that the list updater and the label tasks read.
 * Progress adds to the fragment's byte total, changes become list updates, completion logs an
 * analytics event, and an error clears the running state before it is shown.
 */
package app.downloads;

import android.os.Bundle;

import ads.UiTask;
import crash.ErrorReporter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import tasks.ShowProgressTask;
import download.ChangeType;
import download.DownloadListener;
import download.DownloadSession;

import java.util.HashMap;

public final class DownloadProgressListener implements DownloadListener {
    public final DownloadSession session;

    public final OngoingDownloadLogsFragment fragment;
    /**
     * cancelled and maxReached add red notes to the discovered count; RefreshLabelTask mode 0
     * clears scheduled.
     */
    public boolean cancelled;
    public boolean scheduled;
    public boolean maxReached;

    public DownloadProgressListener(OngoingDownloadLogsFragment fragment, DownloadSession session) {
        this.fragment = fragment;
        this.session = session;
        cancelled = false;
        scheduled = false;
        maxReached = false;
    }

    @Override
    public void onProgress(long size) {
        // The fragment keeps the running total, and each call adds one chunk; for example, 4096
        // then 2048 shows 6144 bytes.
        fragment.lastUpdate += size;

        // Update UI via task
        fragment.getHostActivity().runOnUiThread(new RefreshLabelTask(this, 1));
    }

    @Override
    public void onComplete(int index, HashMap linkMap) {

        // Stored before the task is posted, so the fragment holds the final map even before the UI
        // thread runs the task.
        fragment.logEntries = linkMap;

        fragment.getHostActivity().runOnUiThread(new ShowProgressTask(this, linkMap, index, 5));

        Bundle bundle = new Bundle();
        bundle.putString("origin", session.startUrl);
        // Logs a "level_end" event whose "origin" is the session's start URL.
        FirebaseAnalytics.getInstance(fragment.getHostActivity()).logEvent("level_end", bundle);

    }

    @Override
    public void onAbort() {
        fragment.getHostActivity().runOnUiThread(new UiTask(this, 2, session));
    }

    @Override
    public void onChange(String key, ChangeType event, int index, HashMap linkMap) {
        try {
            fragment.getHostActivity().runOnUiThread(
                    new DownloadListUpdater(this,
                            session, index, event, key, linkMap)
            );

        } catch (Exception ex) {
            ErrorReporter.getInstance().report(ex);
        }
    }

    @Override
    public void onError(String message) {
        // Cleared before posting, so later progress counts from zero and maxReached can be
        // computed again.
        fragment.lastUpdate = 0;
        cancelled = false;
        maxReached = false;

        fragment.getHostActivity().runOnUiThread(new UiTask(this, 3, message));
    }
}
