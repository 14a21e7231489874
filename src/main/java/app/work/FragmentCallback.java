/*
 * Combines unrelated roles in one class, and the constructor decides which fields are set. The
 * review constructor sets only manager, with kind 0; the other constructor sets fragment, context
 * and kind and leaves manager null. The review methods therefore need the first constructor and
 * the save callbacks need the second, or they fail with a NullPointerException. Both save
 * callbacks move their UI work onto the fragment's activity thread.
 */
package app.work;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import ads.UiTask;

import app.downloads.OpenPdfDialogListener;

import com.dradaza.browser.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;

import review.InAppReviewManager;

import task.Task;

/**
 * One class in three roles: the in-app review manager (built on an InAppReviewManager), the
 * PDF-save callback of a fragment (kind 24, from ViewClickHandler), and the on-demand counter
 * that app.reporting.ReportSender keeps.
 */
public final class FragmentCallback {
    public final int kind;
    public final InAppReviewManager manager;
    public final Object fragment;
    public final Context context;

    public FragmentCallback(InAppReviewManager manager) {
        this.kind = 0;
        this.manager = manager;
        this.fragment = null;
        this.context = null;
    }

    public FragmentCallback(Object fragment, Context context, int kind) {
        this.kind = kind;
        this.manager = null;
        this.fragment = fragment;
        this.context = context;
    }

    /** Asks for the review info; the task fails when there is no Play Store to ask. */
    public final Task requestReview() {
        return manager.requestReviewFlow();
    }

    public final Task requestReviewFlow() {
        // Only forwards to requestReview, so both names start the same review-info request.
        return requestReview();
    }

    public final Task launchFlow(Activity activity, ReviewInfo reviewInfo) {
        return manager.launchReviewFlow(activity, reviewInfo);
    }

    /** The PDF is saved: a dialog on the fragment's activity shows the path and offers to view it. */
    public final void onSaved(String path) {
        // getActivity returns null for a detached fragment, so a save that finishes after the
        // screen has closed throws here.
        Activity activity = ((Fragment) fragment).getActivity();
        // runOnUiThread lets onSaved be called from any thread. The positive button passes this
        // callback and the path to OpenPdfDialogListener.
        activity.runOnUiThread(() -> new MaterialAlertDialogBuilder(activity)
                .setTitle("PDF saved")
                .setMessage(path)
                .setPositiveButton(activity.getString(R.string.view), new OpenPdfDialogListener(this, path))
                .show());
    }

    /** Saving failed: UiTask 5 shows the message as a toast on the UI thread. */
    public final void onError(String message) {
        ((Fragment) fragment).getActivity().runOnUiThread(new UiTask(this, 5, message));
    }
}
