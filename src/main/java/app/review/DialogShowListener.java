/*
 * Once the review dialog is shown, replaces the click handling of its positive button with a
 * MultiActionClickListener that holds the dialog, the feedback input and the ReviewUs screen.
 */
package app.review;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import androidx.appcompat.app.AlertDialog;

import app.downloads.MultiActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ReviewUs reviewUs;
    public final AlertDialog dialog;
    public final TextInputEditText feedbackInput;

    public DialogShowListener(AlertDialog dialog, TextInputEditText feedbackInput, ReviewUs reviewUs) {
        this.reviewUs = reviewUs;
        this.dialog = dialog;
        this.feedbackInput = feedbackInput;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ReviewUs reviewUs = this.reviewUs;
        // Throws NullPointerException here if reviewUs is null, before any button is touched.
        reviewUs.getClass();
        AlertDialog dialog = this.dialog;
        // getButton only returns the button after the dialog is shown, which is why this runs in
        // onShow. Setting the listener on the Button itself replaces the dialog's own handler, so
        // the dialog doesn't dismiss on its own.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(dialog, this.feedbackInput, reviewUs));
    }
}
