/*
 * Dialog button listener that opens a local PDF through an app chooser, using the file path given
 * at construction and the fragment held by the callback.
 */
package app.downloads;

import android.content.DialogInterface;
import android.content.Intent;

import app.work.FragmentCallback;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.LocalWebsiteViewer.ViewLocalPDF;
import com.dradaza.browser.R;

public final class OpenPdfDialogListener implements DialogInterface.OnClickListener {
    public final FragmentCallback callback;
    public final String filePath;

    public OpenPdfDialogListener(FragmentCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback's fragment must be a PreviousDownloadsFragment, or the cast fails on click.
        Intent viewIntent = ViewLocalPDF.createViewIntent(
            ((PreviousDownloadsFragment) callback.fragment).getActivity(), filePath
        );
        // A null intent means nothing is opened and no message is shown.
        if (viewIntent != null) {
            PreviousDownloadsFragment host = (PreviousDownloadsFragment) callback.fragment;
            host.startActivity(Intent.createChooser(viewIntent, host.getString(R.string.view)));
        }
    }
}
