package app.downloads;

import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import java.util.HashMap;

import ads.BackgroundTask;
import download.DownloadListener;

// kind 0 reports to a CreateDownloadFragment, any other kind to a SaveOfflineActivity
public final class DownloadCallback implements DownloadListener
{

    public final int kind;
    public final Object target;



    public DownloadCallback(int kind, Object target)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(int i, HashMap hashmap)
    {
        switch (kind)
        {
        case 0:
        {
            CreateDownloadFragment fragment = (CreateDownloadFragment)target;
            // View changes go through runOnUiThread. When k() is null the update is dropped. Kind
            // 2 falls to the default branch and shows the form again.
            if(fragment.k() != null)
                fragment.k().runOnUiThread(new FragmentUpdateRunnable(this, 2));
                return;
            }

        default:
            break;
        }
        // Other kinds only report through bb.c_2 and show nothing.
        bb.c_2.a().b(new Exception("Download completed"));
        bb.c_2.a().c();
    }

    @Override
    public final void onAbort()
    {
        int i;
        i = kind;

        switch (i)
        {
        case 0:
        {
            CreateDownloadFragment fragment = (CreateDownloadFragment)target;
            if(fragment.k() != null)
                fragment.k().runOnUiThread(new FragmentUpdateRunnable(this, 0));
            return;
            }


        default:
            break;
        }

        try
        {
        // The OK button uses action 7, which reaches the default branch and dismisses. A failure
        // while building the dialog is caught here.
        h.i_2 ialertdialogbuilder = new h9.b_2((SaveOfflineActivity)target).setTitle("Download Cancelled");
        h.e_2 e_2 = ialertdialogbuilder.a;
        e_2.f  = "Download is cancelled, Any Files that are processing will not be downloaded.";
        DialogButtonListener dialogbuttonlistener = new DialogButtonListener(7);
        e_2.k = "OK";
        e_2.l = dialogbuttonlistener;
        ialertdialogbuilder.a();
        return;
        }
        catch(Exception exception)
        {
            bb.c_2.a().b(exception);
        }
    }

    @Override
    public final void onError(String s)
    {
        switch (kind)
        {
        case 0:
        {
            CreateDownloadFragment fragment = (CreateDownloadFragment)target;
            if(fragment.k() != null)
                 fragment.k().runOnUiThread(new FragmentUpdateRunnable(this, 1));
            return;
            }
        }
        ((SaveOfflineActivity)target).runOnUiThread(new BackgroundTask(5, this));
        return;


    }


}
