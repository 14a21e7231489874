/*
 * Shows a rating screen with a star bar, two images and a close button that starts hidden.
 * submit_rating rejects zero stars, sends ratings above 3 to an in-app review request and lower
 * ratings to a feedback dialog. The screen is opened for result with code 2673, and onBackPressed
 * sets RESULT_OK, so the caller continues after it closes. Any error while building the screen is
 * reported and the screen is closed.
 */
package com.dradaza.browser.StandaloneActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.dispatch.BaseActivity;
import app.downloads.DialogClickHandler;
import app.review.ReviewFailureListener;
import app.review.ReviewFlowListener;
import app.review.ReviewRunnable;
import app.review.RatingChangeListener;
import app.review.DialogShowListener;
import app.work.FragmentCallback;

import listeners.CancelClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.dradaza.browser.Application;
import com.dradaza.browser.R;

import crash.ErrorReporter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import review.InAppReviewManager;

import task.Task;

import tasks.TaskConstants;

public class ReviewUs extends BaseActivity {

    public ImageView heroImage;
    public ImageView celebrateImage;

    public RatingBar ratingBar;
    public TextView reviewText;

    public ImageView closeButton;

    /**
     * Built in onCreate from the default shared preferences. It is null if onCreate failed before
     * that point.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Assigned only when a rating above 3 is submitted.
     */
    public FragmentCallback reviewManager;

    /**
     * Uses request code 2673, which SplashActivityManager's onActivityResult handles. The slide-in
     * from the bottom is paired with the slide-out used in finish and onBackPressed.
     */
    static public void start(Activity activity) {
        Intent intent  = new Intent(activity, ReviewUs.class);
        activity.startActivityForResult(intent, 2673);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 183837 closes this screen through onBackPressed, so the
        // caller still receives RESULT_OK.
        if (183837 == requestCode) {
            Log.d("ReviewUs", "OnActivity Result : " + requestCode);
            onBackPressed();
        }
    }


    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing does not reach the caller.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
        setResult(RESULT_OK, new Intent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.applyEnglishLocale(this);
        // Any Exception or OutOfMemoryError while inflating or wiring views is recorded. The
        // screen then leaves with RESULT_OK instead of crashing the launch flow.
        try {
            setContentView(R.layout.activity_review_us);
            // The "isReviewed" key is reset to the string "false" each time this screen opens.
            ErrorReporter.getInstance().core.setCustomKey("isReviewed", "false");
            SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
            prefsEditor = sharedPreferences.edit();


            closeButton = findViewById(R.id.review_close_btn);
            // The close button starts invisible, and ReviewRunnable mode 0 is posted 3.5 s later.
            closeButton.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new ReviewRunnable(this, 0), 3500);
            closeButton.setOnClickListener(new CancelClickListener(12, this));

            heroImage = findViewById(R.id.hero_img);
            celebrateImage = findViewById(R.id.celebrate_img);

            celebrateImage.setImageResource(R.drawable.icsprite);
            heroImage.setImageResource(R.drawable.icfivestar);

            reviewText = findViewById(R.id.review_text);
            ratingBar = findViewById(R.id.review_rating_Stars);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        } catch (Exception | OutOfMemoryError e) {
            ErrorReporter.getInstance().recordException(e);
            onBackPressed();
        }
    }

    /**
     * The star count is truncated to int for params, so 4.5 stars is stored as 4. Only ratings
     * strictly above 3.0 take the review path: 3.5 goes to review, while 3 opens the feedback
     * dialog.
     */
    public void submit_rating(View view) {
        // Zero stars is not accepted. A toast is shown and the bar is set to 5, so tapping again
        // submits 5 stars.
        if (ratingBar.getRating() == 0) {
            Toast.makeText(this, getString(R.string.please_rate_us_it_means_a_lot_to_our_team), Toast.LENGTH_LONG).show();
            ratingBar.requestFocus();
            ratingBar.setRating(5.0f);
        } else {
            Bundle params = new Bundle();
            params.putInt("Stars", (int) ratingBar.getRating());
            if (ratingBar.getRating() > 3.0f) {
                Context appContext = getApplicationContext();
                // The application context is preferred, with this activity as fallback when it is
                // null.
                reviewManager = new FragmentCallback(new InAppReviewManager(appContext == null ? this : appContext));

                Task reviewInfoTask = reviewManager.requestReview();
                // The completion listener is added without an executor. The failure listener runs
                // on TaskConstants.executor, and both receive this activity.
                reviewInfoTask.addOnCompleteListener(new ReviewFlowListener(this, params, 0));
                ReviewFailureListener failureListener = new ReviewFailureListener(this, 0);
                reviewInfoTask.addOnFailureListener(TaskConstants.executor, failureListener);
            } else {
                // Initialize the custom dialog builder
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

                // Inflate the custom layout
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_feedback_review_us, null);
                // Find the TextInputEditText in the custom layout
                TextInputEditText feedbackInput = dialogView.findViewById(R.id.feedbackInput);

                // focusing on the feedback input
                feedbackInput.requestFocus();
                // The soft keyboard is requested before the dialog is built. The manager lookup is
                // null-checked, so a missing service just skips the keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(feedbackInput, InputMethodManager.SHOW_IMPLICIT);
                }

                // Set the title and view
                MaterialAlertDialogBuilder dialogBuilder = builder.setTitle(getString(R.string.what_can_we_do_to_improve))
                        .setView(dialogView);

                // Cancel is handled by DialogClickHandler mode 1, bound to this activity.
                dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogClickHandler(1, this));
                dialogBuilder.setPositiveButton(getString(R.string.submit), null);


                final AlertDialog dialog = dialogBuilder.create();

                // Set the OnShowListener to setup the positive button
                dialog.setOnShowListener(new DialogShowListener(dialog, feedbackInput,this));


                dialog.show();
            }
        }
    }

}
