/*
 * Updates the ReviewUs screen as the rating bar changes. The star count selects the text and, for
 * two or more stars, the hero image and whether the celebrate image shows. If loading those
 * resources runs out of memory, the screen is closed.
 */
package app.review;

import android.view.View;
import android.widget.RatingBar;

import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ReviewUs reviewUs;

    public RatingChangeListener(ReviewUs reviewUs) {
        this.reviewUs = reviewUs;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ReviewUs reviewUs = this.reviewUs;
        reviewUs.getClass();
        // The cast truncates, so 3.5 stars becomes 3 and anything below 1.0 becomes 0.
        int stars = (int) rating;
        try {
            switch (stars) {
                // One star only changes the text, so the hero image and celebrate visibility stay
                // as the previous rating left them.
                case 1:
                    reviewUs.reviewText.setText(reviewUs.getString(R.string.not_good));
                    break;
                case 2:
                    reviewUs.heroImage.setImageResource(R.drawable.iconestar);
                    reviewUs.reviewText.setText(reviewUs.getString(R.string.just_so_so));
                    reviewUs.celebrateImage.setVisibility(View.GONE);
                    break;
                case 3:
                    reviewUs.heroImage.setImageResource(R.drawable.icthreestar);
                    reviewUs.reviewText.setText(reviewUs.getString(R.string.good_job));
                    reviewUs.celebrateImage.setVisibility(View.GONE);
                    break;
                // Four and five stars share one image and both show the celebrate image, differing
                // only in text.
                case 4:
                    reviewUs.heroImage.setImageResource(R.drawable.icfivestar);
                    reviewUs.reviewText.setText(reviewUs.getString(R.string.awesome));
                    reviewUs.celebrateImage.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    reviewUs.heroImage.setImageResource(R.drawable.icfivestar);
                    reviewUs.reviewText.setText(reviewUs.getString(R.string.excellent));
                    reviewUs.celebrateImage.setVisibility(View.VISIBLE);
                    break;
                // 0 or any count above 5 changes nothing.
                default:
                    return;
            }
        } catch (OutOfMemoryError error) {
            if (stars >= 1) {
                reviewUs.onBackPressed();
            }
        }
    }
}
