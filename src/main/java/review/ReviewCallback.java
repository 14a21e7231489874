/*
 * Chains two callbacks on one object: onSuccess gets the review info task and starts the flow,
 * then registers itself on the flow's task so that onComplete follows.
 */
package review;

import android.os.Bundle;

import ads.BackgroundTask;

import app.work.FragmentCallback;

import com.dradaza.browser.StandaloneActivity.ReviewUs;
import com.google.android.play.core.review.ReviewInfo;

import task.Task;

import tasks.OnCompleteListener;
import tasks.OnSuccessListener;

/**
 * The review screen's last step (kind 16): given a fresh review info it launches the review flow,
 * and once the flow has ended it closes the screen on the UI thread (BackgroundTask 4).
 */
public final class ReviewCallback implements OnSuccessListener, OnCompleteListener {
    public final ReviewUs activity;
    public final FragmentCallback manager;
    public final Bundle bundle;
    public final int kind;

    public ReviewCallback(ReviewUs activity, FragmentCallback manager, Bundle bundle, int kind) {
        this.activity = activity;
        this.manager = manager;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Task task) {
        // The flow's task gets this same object as its completion listener, so onComplete runs
        // once the flow ends.
        manager.launchFlow(activity, (ReviewInfo) task.getResult()).addOnCompleteListener(this);
    }

    @Override
    public void onComplete(Task task) {
        // Success is not checked, so the screen closes whether the flow succeeded or failed;
        // runOnUiThread runs the closing task at once when already on the UI thread and otherwise
        // posts it.
        activity.runOnUiThread(new BackgroundTask(4, this));
    }
}
