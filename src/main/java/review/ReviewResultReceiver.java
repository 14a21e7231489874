package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskCompletionHelper;

public final class ReviewResultReceiver extends ResultReceiver {
    public final TaskCompletionHelper callback;

    public ReviewResultReceiver(Handler handler, TaskCompletionHelper taskCompletionHelper) {
        super(handler);
        this.callback = taskCompletionHelper;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        this.callback.setResult(null);
    }
}
