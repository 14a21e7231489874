package taskapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the Tasks main-thread executor: posts each command to the main looper. */
public final class SimpleExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The int is the merged-class kind of the original; only the main-thread kind exists. */
    public SimpleExecutor(int kind) {
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
