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
    public final void onFailure(Exception exc) {
        ReviewUs reviewUs = this.reviewUs;
        switch (this.kind) {
            case 0:
                int flag = ReviewUs.DEFAULT_FLAG;
                reviewUs.getClass();
                Toast.makeText(reviewUs, "In-App Request Failed", 0).show();
                reviewUs.onBackPressed();
                ErrorReporter.getInstance().report(exc);
                return;
            default:
                int defaultFlag = ReviewUs.DEFAULT_FLAG;
                Toast.makeText(reviewUs, reviewUs.getString(R.string.rating_failed), 0).show();
                reviewUs.onBackPressed();
                return;
        }
    }
}
