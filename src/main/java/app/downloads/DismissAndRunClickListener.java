package app.downloads;

import android.content.DialogInterface;

/**
 * Every kind dismisses the dialog first and then runs the action. Which button was pressed is
 * ignored.
 */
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
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        switch(kind)
        {
        case 0:
        {
        int i = CreateDownloadFragment.DEFAULT_KIND;
        dialoginterface.dismiss();
        action.run();
        return;
        }
        default:
            break;
        }
         int i = CreateDownloadFragment.DEFAULT_KIND;
        dialoginterface.dismiss();
        action.run();
    }
}
