/*
 * Handles a dialog click by dismissing the dialog first and then running the given action. Every
 * kind takes these same two steps, so the action always runs after the dialog is closed.
 */
package app.downloads;

import android.content.DialogInterface;

public final class DismissAndRunClickListener implements android.content.DialogInterface.OnClickListener
{

    public final int kind;
    public final Runnable action;

    public DismissAndRunClickListener(int kind, Runnable action)
    {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch(kind)
        {
        case 0:
        {
        dialog.dismiss();
        action.run();
        return;
        }
        default:
            break;
        }
        dialog.dismiss();
        action.run();
    }
}
