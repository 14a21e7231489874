/*
 * When the dialog is shown, sets its message text to start gravity, centred vertically. The
 * message view is looked up only at show time, once the dialog's content exists.
 */
package app.downloads;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class DialogGravityListener implements android.content.DialogInterface.OnShowListener
{

    public final AlertDialog dialog;

    public DialogGravityListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface)
    {
        // start | center_vertical
        ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }
}
