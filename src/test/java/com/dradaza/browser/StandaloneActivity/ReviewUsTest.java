/*
 * Rates in ReviewUs by setting the star bar, calling submit_rating, then letting one second of
 * main-looper time pass. Four stars make the activity finish with RESULT_OK. Two stars open a
 * feedback dialog, whose positive button marks reviewdone and starts a SENDTO mail activity for a
 * result. Zero stars keep the screen open with the bar back at five.
 */
package com.dradaza.browser.StandaloneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.dradaza.browser.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReviewUsTest {
    private ReviewUs rate(float stars) {
        ReviewUs review = Robolectric.buildActivity(ReviewUs.class).setup().get();
        ((RatingBar) review.findViewById(R.id.review_rating_Stars)).setRating(stars);
        // submit_rating is called as its layout click handler would be, and passing null for the
        // view works in all three paths tested here.
        review.submit_rating(null);
        // One second lets delayed steps of the review flow run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return review;
    }

    @Test
    public void fourStarsRunTheReviewFlowToItsEndAndClose() {
        ReviewUs review = rate(4);
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    @Test
    public void twoStarsAndFeedbackSetReviewDoneAndSendTheMail() {
        ReviewUs review = rate(2);
        // A low rating shows the feedback dialog, which is the latest dialog at this point.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedbackInput)).setText("More sites at once");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("reviewdone", false));
        ShadowActivity.IntentForResult mail = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SENDTO, mail.intent.getAction());
        assertEquals(183837, mail.requestCode);
    }

    @Test
    public void submitWithoutAStarStaysOnTheScreen() {
        ReviewUs review = rate(0);
        // With no star chosen, the bar is set back to five stars and nothing is submitted or
        // finished.
        assertEquals(5f, ((RatingBar) review.findViewById(R.id.review_rating_Stars)).getRating(), 0f);
        assertFalse(review.isFinishing());
    }
}
