package app.downloads;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The gravity is set in onShow, so it applies every time the dialog is shown.
 */
public final class DialogGravityListener implements android.content.DialogInterface.OnShowListener
{

    public final AlertDialog dialog;

    public DialogGravityListener(AlertDialog dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface)
    {
        int i = CreateDownloadFragment.DEFAULT_KIND;
        // start | center_vertical
        ((TextView) dialog.findViewById(android.R.id.message)).setGravity(8388627);
    }
}
