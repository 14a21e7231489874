package app.downloads;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

import storage.StoredDocument;
import app.gallery.CollectorConsumer;

/**
 * Kind 0 asks about an unfinished download, kind 1 lists errors, kind 2 opens the downloaded
 * files, and any other kind opens the image and video viewer.
 */
public final class OngoingLogsClickListener
    implements android.view.View.OnClickListener
{

    public final int kind;
    public final OngoingDownloadLogsFragment fragment;


    public OngoingLogsClickListener(OngoingDownloadLogsFragment ongoingdownloadlogsfragment, int i) {
    	 super();
    	 kind = i;

        fragment = ongoingdownloadlogsfragment;
    }


    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        case 0:
        {
            // ask whether to cancel or continue the unfinished download
            int defaultFlag = OngoingDownloadLogsFragment.DEFAULT_FLAG;
            MaterialAlertDialogBuilder ialertdialogbuilder = (new MaterialAlertDialogBuilder(fragment.getContext())).setTitle(fragment.getString(R.string.unfinished_download));
            String s = fragment.getString(R.string.unfinished_dialog_message);

            ialertdialogbuilder.setMessage(s);
            // Cancel uses RetryClickListener kind 1 and continue uses kind 0.
            ialertdialogbuilder.setPositiveButton(fragment.getString(R.string.cancel_download), new RetryClickListener(fragment,1));
            ialertdialogbuilder.setNegativeButton(fragment.getString(R.string.continue_download), new RetryClickListener(fragment,0));
            ialertdialogbuilder.show();
            return;
        }

        case 1:
            // A null or empty log shows a short "No Errors" toast and no dialog.
            if(((OngoingDownloadLogsFragment) (fragment)).logEntries == null)
            {
                Toast.makeText(fragment.getContext(), "No Errors", 0).show();
                return;
            }
            if(fragment.logEntries.size() == 0)
            {
                Toast.makeText(fragment.getContext(), "No Errors", 0).show();
            } else
            {
                SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
                // All entries are joined into one spannable shown as the dialog message. OK uses
                // action 0, which dismisses.
                fragment.logEntries.forEach(new CollectorConsumer(2, spannablestringbuilder));
                MaterialAlertDialogBuilder ialertdialogbuilder1 = (new MaterialAlertDialogBuilder(fragment.getContext())).setTitle(fragment.getString(R.string.errors));
                ialertdialogbuilder1.setMessage(spannablestringbuilder);
                ialertdialogbuilder1.setPositiveButton(fragment.getString(R.string.OK), new DialogButtonListener(0));
                ialertdialogbuilder1.show();
            }
            return;

        case 2:
            int i1 = OngoingDownloadLogsFragment.DEFAULT_FLAG;
            StoredDocument urlprofile = fragment.getDownloadStore().database;
            String s1;
            String s2;
            if(urlprofile == null)
            s1 = null;
            else
            s1 = urlprofile.mappingId;

            // A null profile or a null mappingId shows a long retry toast and reports an exception
            // instead of opening anything.
            if(s1 == null)
            {
                Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.please_wait_a_few_seconds_and_retry), 1).show();
                Exception exception1 = new Exception("Serious Error : getURLProfile().mRealmURLAndStorageMappingID() == null, OngoingDownloadLogsFragment");
                crash.ErrorReporter.getInstance().recordException(exception1);
            } else
            {
                OngoingDownloadLogsFragment ongoingdownloadlogsfragment = fragment;
                Activity activity = ongoingdownloadlogsfragment.getHostActivity();

                StoredDocument urlprofile1 = ongoingdownloadlogsfragment.getDownloadStore().database;
                if(urlprofile1 == null)
                s2 = null;
                else
                s2 = urlprofile1.mappingId;

                // The files screen is built from the mappingId read again here.
                Intent intent = ViewDownloadedFiles.createIntent(activity, s2);
                fragment.startActivity(intent);
            }
            return;

        default:
            int j = OngoingDownloadLogsFragment.DEFAULT_FLAG;
            StoredDocument urlprofile2 = fragment.getDownloadStore().database;
            String s3;
            String s4;
            if(urlprofile2 == null)
            s3 = null;
            else
            s3 = urlprofile2.mappingId;
            // Same check as kind 2: nothing opens without a mappingId.
            if(s3 == null)
            {
                Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.please_wait_a_few_seconds_and_retry), 1).show();
                Exception exception = new Exception("Serious Error : getURLProfile().mRealmURLAndStorageMappingID() == null, OngoingDownloadLogsFragment");
                crash.ErrorReporter.getInstance().recordException(exception);
            } else
            {
                OngoingDownloadLogsFragment ongoingdownloadlogsfragment1 = fragment;
                Activity activity1 = ongoingdownloadlogsfragment1.getHostActivity();
                StoredDocument urlprofile3 = ongoingdownloadlogsfragment1.getDownloadStore().database;
                if(urlprofile3 == null)
                s4 = null;
                else
                s4 = urlprofile3.mappingId;
                String s5 = s4;

                int k = LocalImageAndVideoViewer.DEFAULT_VALUE ;
                Intent intent1 = new Intent(activity1, LocalImageAndVideoViewer.class);
                // The id goes under "__id", the same key name used for a site record's id.
                Intent intent2 = intent1.putExtra("__id", s5);
                ongoingdownloadlogsfragment1.startActivity(intent2);
            }
            return;
        }
    }
}
