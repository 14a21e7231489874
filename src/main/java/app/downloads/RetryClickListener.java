/*
 * Dialog button listener for a download: mode 0 only dismisses, and any other mode pauses the
 * fragment's download store unless the download has already finished.
 */
package app.downloads;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.R;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final OngoingDownloadLogsFragment fragment;
    public final int mode;

    public RetryClickListener(OngoingDownloadLogsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                try {
                    // A finished download is not paused, so no listener hears an abort for it.
                    if (fragment.getDownloadStore().finished) {
                        Toast.makeText(fragment.getContext(),
                                fragment.getString(R.string.download_finished),
                                Toast.LENGTH_SHORT).show();
                        // break leaves the switch before the dismiss call below, so this listener
                        // does not dismiss the dialog in the finished case.
                        break;
                    }
                    fragment.getDownloadStore().setPaused(true);

                } catch (Exception ex) {
                    // Any exception from the store is shown in a long toast, its message appended
                    // to the restart text, and the dialog is then dismissed.
                    Toast.makeText(fragment.getContext(),
                            fragment.getString(R.string.kindly_restart_the_app)
                                    + ex.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
                break;
        }
    }
}
