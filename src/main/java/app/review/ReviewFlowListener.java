/*
 * Chains the in-app review steps for the ReviewUs screen. With kind 0, a successful review-info
 * request launches the review flow and attaches a failure listener and a kind 1 instance of this
 * class to the launch task. With kind 1, when the flow ends, any failure exception is shown and
 * reported, and then a new review flow is requested through a new InAppReviewManager wrapped in a
 * FragmentCallback. That request's success goes to a ReviewCallback built with the same screen,
 * callback and bundle.
 */
package app.review;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import tasks.OnCompleteListener;
import tasks.TaskConstants;

import crash.ErrorReporter;

import app.work.FragmentCallback;

import review.InAppReviewManager;

import review.ReviewCallback;

import task.Task;

public final class ReviewFlowListener implements OnCompleteListener {
    public final int kind;
    public final ReviewUs reviewUs;
    public final Bundle bundle;

    public ReviewFlowListener(ReviewUs reviewUs, Bundle bundle, int kind) {
        this.kind = kind;
        this.reviewUs = reviewUs;
        this.bundle = bundle;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        Bundle bundle = this.bundle;
        ReviewUs reviewUs = this.reviewUs;
        switch (kind) {
            case 0: {
                reviewUs.getClass();
                // If the info request failed, nothing is launched and no message is shown.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    Task flowTask = reviewUs.reviewManager.launchFlow(reviewUs, reviewInfo);
                    ReviewFailureListener failureListener = new ReviewFailureListener(reviewUs, 1);
                    flowTask.getClass();
                    // A launch failure goes to ReviewFailureListener kind 1. Completion brings this
                    // class back with kind 1.
                    flowTask.addOnFailureListener(TaskConstants.executor, failureListener);
                    flowTask.addOnCompleteListener(new ReviewFlowListener(reviewUs, bundle, 1));
                }
                return;
            }
            default: {
                reviewUs.getClass();
                // On failure the exception is read under the task's lock. If there is none, the
                // method returns before requesting a new flow.
                if (!task.isSuccessful()) {
                    Exception exception;
                    synchronized (task.lock) {
                        exception = task.exception;
                    }
                    if (exception == null) {
                        return;
                    }
                    // The toast and the report both carry the task's exception, which is read a
                    // second time under the same lock.
                    Context toastContext = reviewUs.getApplicationContext();
                    Throwable error;
                    synchronized (task.lock) {
                        error = task.exception;
                    }
                    Toast.makeText(toastContext, error.getMessage(), Toast.LENGTH_LONG).show();
                    ErrorReporter.getInstance().report(exception);
                }
                // Reached after success, and after a failure that had an exception. Falls back to
                // the activity itself if it has no application context.
                Context applicationContext = reviewUs.getApplicationContext();
                Context context = applicationContext == null ? reviewUs : applicationContext;
                FragmentCallback fragmentCallback = new FragmentCallback(new InAppReviewManager(context));
                fragmentCallback.requestReviewFlow().addOnSuccessListener(new ReviewCallback(reviewUs, fragmentCallback, bundle, 16));
                return;
            }
        }
    }
}
