/*
 * Acts on a finished update check: a failed task or a result of zero stops here. Otherwise the
 * splash is marked as waiting, and the update flow starts with request code 2833, so its outcome
 * returns to that activity under 2833.
 */
package continuations;

import android.app.Activity;

import com.dradaza.browser.SplashActivity.SplashActivityManager;

import appupdate.AppUpdateManager;

import task.Task;

import tasks.OnCompleteListener;

/**
 * Task callback chosen by kind. Kind 22 hears the splash's update check: with an update on offer,
 * the update flow starts for result 2833 and the splash's navigation waits for that result.
 */
public final class ProcessCallback implements OnCompleteListener {
    public final Activity activity;
    public final int kind;
    public final AppUpdateManager client;

    public ProcessCallback(Activity activity, int kind, AppUpdateManager client) {
        this.activity = activity;
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful() || ((Integer) task.getResult()) == 0) {
            return;
        }
        ((SplashActivityManager) activity).isNavigationPending = true;
        client.startUpdateFlowForResult(activity, 2833);
    }
}
