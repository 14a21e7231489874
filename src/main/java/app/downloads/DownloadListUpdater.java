/*
 * Applies one change reported for a download session to the ongoing-downloads list, then refreshes
 * the fragment's counters. DownloadProgressListener.onChange posts it to the UI thread. The row
 * change runs under a lock on the adapter and uses the tracker's current pending item for the key.
 * The max-links flag may then latch, and the labels, buttons and log map are updated, each view
 * only if it exists.
 */
package app.downloads;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import crash.ErrorReporter;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.R;
import download.ChangeType;
import download.DownloadSession;
import download.DownloadTracker;

import java.util.HashMap;
import java.util.Map;

public final class DownloadListUpdater implements Runnable {
    public final DownloadProgressListener listener;
    /**
     * Map passed in by the listener callback; its size is shown as the error count, and it becomes
     * the fragment's logEntries.
     */
    public final Map linkMap;
    public final DownloadSession session;
    public final int index;
    public final ChangeType eventType;
    public final String key;

    public DownloadListUpdater(DownloadProgressListener listener, DownloadSession session, int index, ChangeType eventType,
                               String key, HashMap linkMap) {
        this.listener = listener;
        this.session = session;
        this.index = index;
        this.eventType = eventType;
        this.key = key;
        this.linkMap = linkMap;
    }

    @Override
    public void run() {
        // With no adapter the row change is skipped and reported, but the counters below still
        // refresh.
        if (listener.fragment.adapterRef.get() != null) {
            DownloadAdapter adapter = (DownloadAdapter) listener.fragment.adapterRef.get();
            DownloadTracker tracker = session.tracker;

            // Other code that locks this adapter cannot see the list between the change and its
            // notify call.
            synchronized (adapter) {
                Log.d("OngoingDownloadLogs", "updateMap: " + index + " " + eventType);
                try {
                    if (eventType == ChangeType.ADDED) {
                        // ADDED appends at the end but notifies at index, so index must equal the
                        // new last position for the view to stay in step with the list.
                        adapter.items.get().add(tracker.pendingItems.get(key));
                        adapter.notifyItemInserted(index);
                    } else if (eventType == ChangeType.UPDATED) {

                        adapter.items.get().set(index, tracker.pendingItems.get(key));
                        adapter.notifyItemChanged(index);
                    } else if (eventType == ChangeType.REMOVED) {
                        // REMOVED does not shrink the list. The row at index is replaced in place
                        // with whatever the tracker now holds for the key, after the old URL is
                        // logged.
                        Log.i("OngoingDownloadLogsFragment", "Removed : " + adapter.items.get().get(index).url);

                        adapter.items.get().set(index, tracker.pendingItems.get(key));
                        adapter.notifyItemChanged(index);
                    }

                } catch (Exception e) {
                    // Any failure, such as an index outside the list, is logged, reported and
                    // shown as a short toast, and the rest of run still executes.
                    Log.e("OngoingDownloadLogsFragment", "RecyclerView Error", e);
                    ErrorReporter.getInstance().report(new Exception("Serious Error : ", e));
                    if (adapter.fragment.getContext() != null) {
                        Toast.makeText(adapter.fragment.getContext(), "RecyclerView Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            ErrorReporter.getInstance().report(new Exception("Adapter is null"));
            Log.e("OngoingDownloads", "Adapter is Null");
        }
        // Once maxReached is true it is not recomputed here; only onError clears it. For example,
        // 120 pending minus 20 removed is 100, and with maxLinksPerSite 100 the flag latches.
        if (!listener.maxReached) {
            DownloadTracker tracker = session.tracker;
            listener.maxReached = (tracker.pendingItems.size() - tracker.removedReasons.size()) >= session.maxLinksPerSite;
        }
        if (listener.fragment.fileSizeText != null) {
            listener.fragment.fileSizeText.setText(OngoingDownloadLogsFragment.formatBytes(listener.fragment.lastUpdate));
        }
        if (listener.fragment.filesDiscoveredText != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            DownloadTracker tracker = session.tracker;
            // The discovered count is pending items minus removed ones; for example, 50 pending
            // and 5 removed shows 45.
            stringBuilder.append(String.valueOf(tracker.pendingItems.size()
                    - tracker.removedReasons.size()));
            if (listener.maxReached) {
                // Each suffix is coloured red over its whole length, including the leading space
                // and brackets. Both suffixes can appear, max-links first and then cancelled.
                SpannableString info = new SpannableString(" ("
                        + listener.fragment.getHostActivity().getString(R.string.max_links_per_site_reached) + ")");
                info.setSpan(new ForegroundColorSpan(Color.RED), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(info);
            }
            if (listener.cancelled) {
                SpannableString info = new SpannableString(" ("
                        + listener.fragment.getHostActivity().getString(R.string.cancelled) + ")");
                info.setSpan(new ForegroundColorSpan(Color.RED), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(info);
            }
            listener.fragment.filesDiscoveredText.setText(stringBuilder);

        }
        if (listener.fragment.filesDownloadedText != null) {
            listener.fragment.filesDownloadedText.setText(String.valueOf(session.tracker.updatedUrls.size()));
        }
        if (listener.fragment.errorCountText != null) {
            listener.fragment.errorCountText.setText(String.valueOf(linkMap.size()));
        }
        // This method shows the error button but never hides it, so it stays visible once the map
        // has held an entry.
        if (linkMap.size() > 0) {
            if (listener.fragment.viewErrorsButton != null) {
                listener.fragment.viewErrorsButton.setVisibility(View.VISIBLE);
            }
        }
        if (listener.fragment.cancelButton != null) {
            listener.fragment.cancelButton.setVisibility(View.VISIBLE);
        }
        listener.fragment.logEntries = linkMap;
    }
}
