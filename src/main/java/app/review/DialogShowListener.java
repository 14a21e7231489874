package app.review;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import app.dispatch.ActionDialog;

import app.downloads.MultiActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ReviewUs reviewUs;
    public final ActionDialog dialog;
    public final TextInputEditText feedbackInput;

    public DialogShowListener(ActionDialog dialog, TextInputEditText feedbackInput, ReviewUs reviewUs) {
        this.reviewUs = reviewUs;
        this.dialog = dialog;
        this.feedbackInput = feedbackInput;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int flag = ReviewUs.DEFAULT_FLAG;
        ReviewUs reviewUs = this.reviewUs;
        reviewUs.getClass();
        ActionDialog dialog = this.dialog;
        dialog.controller.actionButton.setOnClickListener(new MultiActionClickListener(dialog, this.feedbackInput, reviewUs));
    }
}
