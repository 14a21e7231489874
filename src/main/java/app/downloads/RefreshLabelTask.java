package app.downloads;

import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;

/**
 * Task that refreshes the cumulative download size label.
 * Mode 0 = clear scheduled flag
 * Any other mode = update text
 */
public final class RefreshLabelTask implements Runnable {
    public final int mode;
    public final DownloadProgressListener listener;

    public RefreshLabelTask(DownloadProgressListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Reset the scheduling flag
                listener.scheduled = false;
                break;
            default:
                // Update the label with current formatted size
                OngoingDownloadLogsFragment fragRef = listener.fragment;
                if (fragRef.fileSizeText != null) {
                    // Shows the running total that onProgress adds to lastUpdate.
                    fragRef.fileSizeText.setText(OngoingDownloadLogsFragment.formatBytes(fragRef.lastUpdate));
                }
                break;
        }
    }
}
