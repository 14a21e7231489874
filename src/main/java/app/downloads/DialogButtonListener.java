package app.downloads;

import android.content.DialogInterface;

import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Actions 1, 3 and 5 return without dismissing. 0, 2, 4, 6 and any other value, 7 included,
 * dismiss.
 */
public final class DialogButtonListener
    implements android.content.DialogInterface.OnClickListener
{

    public final int action;

    public DialogButtonListener(int i)
    {
        action = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int id)
    {
        switch(action)
        {
        default:
            dialoginterface.dismiss();
            return;

        case 0:
            int i = OngoingDownloadLogsFragment.DEFAULT_FLAG;
            dialoginterface.dismiss();
            return;

        case 1:
            int j = OngoingDownloadLogsFragment.DEFAULT_FLAG;
            return;

        case 2:
            dialoginterface.dismiss();
            return;

        case 3:
            return;

        case 4:
            dialoginterface.dismiss();
            return;

        case 5:
            int i1 = DownloadWebViewClient.MODE_PREVIOUS_DOWNLOADS;
            return;

        case 6:
            // The reference is read but not changed. The dialog is only dismissed.
            AtomicReference atomicreference = SaveOfflineActivity.downloadStateRef;
            dialoginterface.dismiss();
            return;
        }
    }
}
