/*
 * Handles clicks on the ongoing-download logs screen, and kind picks one of four actions. Kind 0
 * asks whether to cancel or continue an unfinished download, kind 1 lists the recorded errors,
 * kind 2 opens the downloaded files, and any other kind opens the image and video viewer. The last
 * two need the mappingId of the fragment's stored document and fall back to a retry toast and an
 * error report when it is absent. Every path reads the fragment's state at click time, so a
 * listener created early still sees later changes to the log list and the stored document.
 */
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

public final class OngoingLogsClickListener
    implements android.view.View.OnClickListener
{

    /**
     * 0 is the unfinished-download dialog, 1 the error list, 2 the file list, and any other value
     * the media viewer.
     */
    public final int kind;
    public final OngoingDownloadLogsFragment fragment;


    public OngoingLogsClickListener(OngoingDownloadLogsFragment fragment, int kind) {
    	 super();
    	 this.kind = kind;

        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        case 0:
        {
            // ask whether to cancel or continue the unfinished download
            MaterialAlertDialogBuilder dialogBuilder = (new MaterialAlertDialogBuilder(fragment.getContext())).setTitle(fragment.getString(R.string.unfinished_download));
            String message = fragment.getString(R.string.unfinished_dialog_message);

            dialogBuilder.setMessage(message);
            // Cancel is the positive button, with RetryClickListener kind 1, and continue is the
            // negative button, with kind 0.
            dialogBuilder.setPositiveButton(fragment.getString(R.string.cancel_download), new RetryClickListener(fragment,1));
            dialogBuilder.setNegativeButton(fragment.getString(R.string.continue_download), new RetryClickListener(fragment,0));
            dialogBuilder.show();
            return;
        }

        case 1:
            // A null list and an empty list both show the same No Errors toast.
            if(fragment.logEntries == null)
            {
                Toast.makeText(fragment.getContext(), "No Errors", Toast.LENGTH_SHORT).show();
                return;
            }
            if(fragment.logEntries.size() == 0)
            {
                Toast.makeText(fragment.getContext(), "No Errors", Toast.LENGTH_SHORT).show();
            } else
            {
                SpannableStringBuilder errorsText = new SpannableStringBuilder();
                // CollectorConsumer kind 2 is called once for each entry with the shared builder,
                // so the message holds every entry in logEntries' iteration order.
                fragment.logEntries.forEach(new CollectorConsumer(2, errorsText));
                MaterialAlertDialogBuilder dialogBuilder = (new MaterialAlertDialogBuilder(fragment.getContext())).setTitle(fragment.getString(R.string.errors));
                dialogBuilder.setMessage(errorsText);
                // Code 0 makes OK dismiss the dialog.
                dialogBuilder.setPositiveButton(fragment.getString(R.string.OK), new DialogButtonListener(0));
                dialogBuilder.show();
            }
            return;

        case 2:
            // getDownloadStore() is expected to return a store here, and only its document may be
            // null.
            StoredDocument document = fragment.getDownloadStore().document;
            String mappingId;
            String filesMappingId;
            if(document == null)
            mappingId = null;
            else
            mappingId = document.mappingId;

            // A null document or a null mappingId shows a long retry toast and reports an exception
            // instead of opening anything.
            if(mappingId == null)
            {
                Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.please_wait_a_few_seconds_and_retry), Toast.LENGTH_LONG).show();
                Exception exception = new Exception("Serious Error : getURLProfile().mRealmURLAndStorageMappingID() == null, OngoingDownloadLogsFragment");
                crash.ErrorReporter.getInstance().recordException(exception);
            } else
            {
                OngoingDownloadLogsFragment logsFragment = fragment;
                Activity activity = logsFragment.getHostActivity();

                StoredDocument filesDocument = logsFragment.getDownloadStore().document;
                if(filesDocument == null)
                filesMappingId = null;
                else
                filesMappingId = filesDocument.mappingId;

                // The intent is built with the host activity as context and started from the
                // fragment.
                Intent intent = ViewDownloadedFiles.createIntent(activity, filesMappingId);
                fragment.startActivity(intent);
            }
            return;

        default:
            // Every kind other than 0, 1 and 2 lands here.
            StoredDocument viewerDocument = fragment.getDownloadStore().document;
            String viewerMappingId;
            String mediaMappingId;
            if(viewerDocument == null)
            viewerMappingId = null;
            else
            viewerMappingId = viewerDocument.mappingId;
            if(viewerMappingId == null)
            {
                Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.please_wait_a_few_seconds_and_retry), Toast.LENGTH_LONG).show();
                Exception exception = new Exception("Serious Error : getURLProfile().mRealmURLAndStorageMappingID() == null, OngoingDownloadLogsFragment");
                crash.ErrorReporter.getInstance().recordException(exception);
            } else
            {
                OngoingDownloadLogsFragment logsFragment = fragment;
                Activity activity = logsFragment.getHostActivity();
                StoredDocument mediaDocument = logsFragment.getDownloadStore().document;
                if(mediaDocument == null)
                mediaMappingId = null;
                else
                mediaMappingId = mediaDocument.mappingId;

                Intent intent = new Intent(activity, LocalImageAndVideoViewer.class);
                // The viewer gets the mapping id under the __id extra key, so the receiving screen
                // has to read that key.
                Intent intentWithId = intent.putExtra("__id", mediaMappingId);
                logsFragment.startActivity(intentWithId);
            }
            return;
        }
    }
}
