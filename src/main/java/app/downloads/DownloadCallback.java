/*
 * Turns the outcome of a download into UI updates for its target. For a fragment, each event posts
 * a FragmentUpdateRunnable on the activity's UI thread: kind 2 on completion, 0 on abort and 1 on
 * error. Kind 1 takes the runnable's branch that shows the ongoing layout, and the other kinds
 * show the form. For an activity, completion is recorded, abort shows a cancellation dialog, and
 * errors post a BackgroundTask. Each method casts target according to kind, so kind and target
 * type must match.
 */
package app.downloads;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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
    public final void onComplete(int total, HashMap reasons)
    {
        switch (kind)
        {
        case 0:
        {
            CreateDownloadFragment fragment = (CreateDownloadFragment)target;
            // View changes go through runOnUiThread. Without an activity the update is dropped. Kind
            // 2 falls to the default branch and shows the form again.
            if(fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new FragmentUpdateRunnable(this, 2));
                // This return runs whether or not an activity was present, so a fragment target
                // never reaches the reporting below.
                return;
            }

        default:
            break;
        }
        // Other kinds only report through the error reporter and show nothing.
        crash.ErrorReporter.getInstance().recordException(new Exception("Download completed"));
        crash.ErrorReporter.getInstance().sendPendingReports();
    }

    @Override
    public final void onAbort()
    {
        switch (kind)
        {
        case 0:
        {
            CreateDownloadFragment fragment = (CreateDownloadFragment)target;
            if(fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new FragmentUpdateRunnable(this, 0));
            return;
            }


        default:
            break;
        }

        try
        {
        // The cast assumes the target is a SaveOfflineActivity, and any exception while building
        // or showing the dialog, including a failed cast, is caught and recorded.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder((SaveOfflineActivity)target).setTitle("Download Cancelled");
        dialogBuilder.setMessage("Download is cancelled, Any Files that are processing will not be downloaded.");
        // Code 7 falls to DialogButtonListener's default branch, which dismisses the dialog.
        DialogButtonListener okListener = new DialogButtonListener(7);
        dialogBuilder.setPositiveButton("OK", okListener);
        dialogBuilder.show();
        return;
        }
        catch(Exception exception)
        {
            crash.ErrorReporter.getInstance().recordException(exception);
        }
    }

    @Override
    public final void onError(String message)
    {
        switch (kind)
        {
        case 0:
        {
            CreateDownloadFragment fragment = (CreateDownloadFragment)target;
            if(fragment.getActivity() != null)
                 fragment.getActivity().runOnUiThread(new FragmentUpdateRunnable(this, 1));
            return;
            }
        }
        ((SaveOfflineActivity)target).runOnUiThread(new BackgroundTask(5, this));
        return;


    }


}
