/*
 * Completes the launch-flow task with a null result on any reply, on the handler's thread,
 * ignoring the result code and the bundle.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskCompletionHelper;

public final class ReviewResultReceiver extends ResultReceiver {
    public final TaskCompletionHelper taskSource;

    public ReviewResultReceiver(Handler handler, TaskCompletionHelper taskCompletionHelper) {
        super(handler);
        this.taskSource = taskCompletionHelper;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        this.taskSource.setResult(null);
    }
}
