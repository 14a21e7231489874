package app.downloads;

import android.content.DialogInterface;

/**
 * The gravity is set in onShow, so it applies every time the dialog is shown.
 */
public final class DialogGravityListener implements android.content.DialogInterface.OnShowListener
{

    public final h.j_2 dialog;

    public DialogGravityListener( h.j_2 dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface)
    {
        int i = CreateDownloadFragment.DEFAULT_KIND;
        // start | center_vertical
        dialog.F.o.setGravity(8388627);
    }
}
