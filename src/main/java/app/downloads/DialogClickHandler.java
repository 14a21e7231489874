/*
 * Shared dialog button listener whose mode picks both the action and the type the target is cast
 * to: 0 a download progress listener, 1 a review activity, anything else an offline-save activity.
 */
package app.downloads;

import android.content.DialogInterface;

import com.dradaza.browser.StandaloneActivity.ReviewUs;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public DialogClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A target that does not match its mode fails the cast with a ClassCastException at click
        // time, not at construction.
        switch (mode) {
            case 0:
                DownloadProgressListener listener = (DownloadProgressListener) target;
                // The open-directory button may be absent; the dialog is dismissed either way.
                if (listener.fragment.openDirectoryButton != null) {
                    listener.fragment.openDirectoryButton.callOnClick();
                }
                dialog.dismiss();
                break;
            case 1:
                ReviewUs reviewActivity = (ReviewUs) target;
                reviewActivity.onBackPressed();
                break;
            default:
                SaveOfflineActivity saveOfflineActivity = (SaveOfflineActivity) target;
                SaveOfflineActivity.onExitConfirmed(saveOfflineActivity, dialog);
                break;
        }
    }
}
