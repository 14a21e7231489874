/*
 * Fills the ongoing tab's counters from the values captured when the download ended, then shows a
 * one-button dialog. Every view is checked for null first, so the task is harmless when the tab's
 * views are not bound. The dialog button hands off to DialogClickHandler with code 0.
 */
package tasks;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.R;

import app.downloads.DialogClickHandler;
import app.downloads.DownloadProgressListener;

import java.util.HashMap;

/**
 * Runs on the UI thread when a download completes (kind 5): the final counts go into the ongoing
 * tab, and the "download finished" dialog offers to open the saved site.
 */
public final class ShowProgressTask implements Runnable {
    public final int kind;
    public final DownloadProgressListener listener;
    public final HashMap reasons;
    public final int downloadedCount;

    public ShowProgressTask(DownloadProgressListener listener, HashMap reasons, int downloadedCount, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.reasons = reasons;
        this.downloadedCount = downloadedCount;
    }

    @Override
    public void run() {
        OngoingDownloadLogsFragment fragment = listener.fragment;
        if (fragment.filesDownloadedText != null) {
            fragment.filesDownloadedText.setText(String.valueOf(downloadedCount));
        }
        if (fragment.errorCountText != null) {
            // The error count is the number of entries in the reasons map, so one key with several
            // failures counts once.
            fragment.errorCountText.setText(String.valueOf(reasons.size()));
        }
        // The button is only ever made visible here, never hidden, so a button shown earlier
        // stays.
        if (reasons.size() > 0 && fragment.viewErrorsButton != null) {
            fragment.viewErrorsButton.setVisibility(View.VISIBLE);
        }
        if (fragment.fileSizeText != null) {
            // The size shown is the fragment's lastUpdate, run through formatBytes.
            fragment.fileSizeText.setText(OngoingDownloadLogsFragment.formatBytes(fragment.lastUpdate));
        }
        // The button forwards to the tab's open-directory button.
        if (!fragment.getHostActivity().isFinishing()) {
            // The dialog is skipped for a finishing activity, since showing a window on one can
            // throw a BadTokenException. With no other button, the dialog closes on back or on an
            // outside tap.
            new MaterialAlertDialogBuilder(fragment.getHostActivity())
                    .setTitle(fragment.getHostActivity().getString(R.string.download_finished))
                    .setPositiveButton(fragment.getHostActivity().getString(R.string.open_directory), new DialogClickHandler(0, listener))
                    .show();
        }
    }
}
