/*
 * Handles a failed review task on the ReviewUs screen by showing a toast and closing the screen.
 * The kind chooses the message and whether the error is reported.
 */
package app.review;

import android.widget.Toast;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import tasks.OnFailureListener;

import crash.ErrorReporter;

public final class ReviewFailureListener implements OnFailureListener {
    public final int kind;
    public final ReviewUs reviewUs;

    public ReviewFailureListener(ReviewUs reviewUs, int kind) {
        this.kind = kind;
        this.reviewUs = reviewUs;
    }

    @Override
    public final void onFailure(Exception exception) {
        ReviewUs reviewUs = this.reviewUs;
        switch (this.kind) {
            // Kind 0 shows a fixed English message and is the only branch that passes the
            // exception to ErrorReporter.
            case 0:
                reviewUs.getClass();
                Toast.makeText(reviewUs, "In-App Request Failed", Toast.LENGTH_SHORT).show();
                reviewUs.onBackPressed();
                ErrorReporter.getInstance().report(exception);
                return;
            // Any other kind, which ReviewFlowListener uses for launch failures, shows the
            // localized rating_failed text and reports nothing.
            default:
                Toast.makeText(reviewUs, reviewUs.getString(R.string.rating_failed), Toast.LENGTH_SHORT).show();
                reviewUs.onBackPressed();
                return;
        }
    }
}
