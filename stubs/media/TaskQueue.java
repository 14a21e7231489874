package media;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for media3's HandlerWrapper: posts events to its looper. */
public final class TaskQueue implements Dispatcher {
    public final Handler handler;

    public TaskQueue(Looper looper) {
        handler = new Handler(looper);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
