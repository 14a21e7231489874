/*
 * Handles a dialog button click using an action code. Codes 0, 2, 4, 6 and any code outside 0 to 6
 * dismiss the dialog, while codes 1, 3 and 5 return and leave the dialog open.
 */
package app.downloads;

import android.content.DialogInterface;

public final class DialogButtonListener
    implements android.content.DialogInterface.OnClickListener
{

    public final int action;

    public DialogButtonListener(int action)
    {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        switch(action)
        {
        default:
            dialog.dismiss();
            return;

        case 0:
            dialog.dismiss();
            return;

        case 1:
            return;

        case 2:
            dialog.dismiss();
            return;

        case 3:
            return;

        case 4:
            dialog.dismiss();
            return;

        case 5:
            return;

        case 6:
            dialog.dismiss();
            return;
        }
    }
}
