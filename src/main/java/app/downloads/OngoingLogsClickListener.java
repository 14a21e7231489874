package app.downloads;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

import app.store.UrlProfile;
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
            h9.b_2 ialertdialogbuilder = (new h9.b_2(fragment.m())).setTitle(fragment.t(R.string.unfinished_download));
            String s = fragment.t(R.string.unfinished_dialog_message);

            h.e_2 e = ialertdialogbuilder.a;
            e.f = s;
            // Cancel uses RetryClickListener kind 1 and continue uses kind 0.
            ialertdialogbuilder.d(fragment.t(R.string.cancel_download), new RetryClickListener(fragment,1));
            ialertdialogbuilder.c(fragment.t(R.string.continue_download), new RetryClickListener(fragment,0));
            ialertdialogbuilder.a();
            return;
        }

        case 1:
            // A null or empty log shows a short "No Errors" toast and no dialog.
            if(((OngoingDownloadLogsFragment) (fragment)).logEntries == null)
            {
                Toast.makeText(fragment.m(), "No Errors", 0).show();
                return;
            }
            if(fragment.logEntries.size() == 0)
            {
                Toast.makeText(fragment.m(), "No Errors", 0).show();
            } else
            {
                SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
                // All entries are joined into one spannable shown as the dialog message. OK uses
                // action 0, which dismisses.
                fragment.logEntries.forEach(new CollectorConsumer(2, spannablestringbuilder));
                h9.b_2 ialertdialogbuilder1 = (new h9.b_2(fragment.m())).setTitle(fragment.t(R.string.errors));
                h.e_2 e_2 = ialertdialogbuilder1.a;
                e_2.f = spannablestringbuilder;
                ialertdialogbuilder1.d(fragment.t(R.string.OK), new DialogButtonListener(0));
                ialertdialogbuilder1.a();
            }
            return;

        case 2:
            int i1 = OngoingDownloadLogsFragment.DEFAULT_FLAG;
            UrlProfile urlprofile = fragment.getDownloadStore().database;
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
                Toast.makeText(fragment.m(), fragment.m().getString(R.string.please_wait_a_few_seconds_and_retry), 1).show();
                Exception exception1 = new Exception("Serious Error : getURLProfile().mRealmURLAndStorageMappingID() == null, OngoingDownloadLogsFragment");
                bb.c_2.a().b(exception1);
            } else
            {
                OngoingDownloadLogsFragment ongoingdownloadlogsfragment = fragment;
                Activity activity = ongoingdownloadlogsfragment.getHostActivity();

                UrlProfile urlprofile1 = ongoingdownloadlogsfragment.getDownloadStore().database;
                if(urlprofile1 == null)
                s2 = null;
                else
                s2 = urlprofile1.mappingId;

                // The files screen is built from the mappingId read again here.
                Intent intent = ViewDownloadedFiles.createIntent(activity, s2);
                fragment.Q(intent);
            }
            return;

        default:
            int j = OngoingDownloadLogsFragment.DEFAULT_FLAG;
            UrlProfile urlprofile2 = fragment.getDownloadStore().database;
            String s3;
            String s4;
            if(urlprofile2 == null)
            s3 = null;
            else
            s3 = urlprofile2.mappingId;
            // Same check as kind 2: nothing opens without a mappingId.
            if(s3 == null)
            {
                Toast.makeText(fragment.m(), fragment.m().getString(R.string.please_wait_a_few_seconds_and_retry), 1).show();
                Exception exception = new Exception("Serious Error : getURLProfile().mRealmURLAndStorageMappingID() == null, OngoingDownloadLogsFragment");
                bb.c_2.a().b(exception);
            } else
            {
                OngoingDownloadLogsFragment ongoingdownloadlogsfragment1 = fragment;
                Activity activity1 = ongoingdownloadlogsfragment1.getHostActivity();
                UrlProfile urlprofile3 = ongoingdownloadlogsfragment1.getDownloadStore().database;
                if(urlprofile3 == null)
                s4 = null;
                else
                s4 = urlprofile3.mappingId;
                String s5 = s4;

                int k = LocalImageAndVideoViewer.DEFAULT_VALUE ;
                Intent intent1 = new Intent(activity1, LocalImageAndVideoViewer.class);
                // The id goes under "__id", the same key name used for a site record's id.
                Intent intent2 = intent1.putExtra("__id", s5);
                ongoingdownloadlogsfragment1.Q(intent2);
            }
            return;
        }
    }
}
