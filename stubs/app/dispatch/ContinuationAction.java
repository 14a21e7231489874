package app.dispatch;

import appset.AppSetIdClient;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import task.Continuation;
import task.Task;
import taskutil.ExecutorUtils;

/**
 * Stand-in for Play services' merged continuation lambdas: kind 16 is the App Set client's
 * fallback. When Play services can't answer (status 17, or the App Set codes 43001 to 43003) the
 * local AppSetIdCache answers instead; 43000 and 15 become explanatory errors; any other outcome
 * is passed on unchanged.
 */
public final class ContinuationAction implements Continuation {
    public final int kind;
    public final AppSetIdClient client;

    public ContinuationAction(int kind, AppSetIdClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public Task then(Task task) {
        if (kind != 16) {
            throw new IllegalStateException("No continuation of kind " + kind);
        }
        Exception failure;
        synchronized (task.lock) {
            failure = task.exception;
        }
        if (!(failure instanceof ApiException)) {
            return task;
        }
        int statusCode = ((ApiException) failure).getStatusCode();
        if (statusCode == CommonStatusCodes.API_NOT_CONNECTED || statusCode == 43001 || statusCode == 43002 || statusCode == 43003) {
            return client.cache.getAppSetId();
        }
        if (statusCode == 43000) {
            return ExecutorUtils.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
        }
        if (statusCode == CommonStatusCodes.TIMEOUT) {
            return ExecutorUtils.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
        }
        return task;
    }
}
