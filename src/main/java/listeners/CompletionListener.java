/*
 * The listener does not read kind, so every success step behaves the same way and every failure
 * only logs. Failures never stop the app.
 */
package listeners;

import android.util.Log;

import app.model.RemoteConfigHelper;

import task.SuccessContinuation;
import task.Task;

import tasks.OnFailureListener;

import taskutil.ExecutorUtils;

/**
 * Steps of the splash's remote-config chain, chosen by kind. Kinds 9 and 10 end a step that
 * succeeded (storing the defaults, the fetch) with an empty result; kind 11 hears an activate
 * that failed, which leaves the defaults in force.
 */
public final class CompletionListener implements SuccessContinuation, OnFailureListener {
    public final int kind;

    public CompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        // The incoming result is ignored; the chain continues with the task that
        // ExecutorUtils.forResult(null) returns.
        return ExecutorUtils.forResult(null);
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception is only logged at warning level; no state changes.
        Log.w(RemoteConfigHelper.TAG, "Remote config not activated; the defaults stay", exception);
    }
}
