package s5;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for WorkManager's SettableFuture: A is its value (an a_2 once cancelled). */
public final class j_2 {
    public Object A;

    /** set. */
    public synchronized boolean i(Object value) {
        if (A != null) {
            return false;
        }
        A = value;
        return true;
    }

    /** setFuture: takes the other future's value once it is done, or is cancelled with it. */
    public boolean k(ListenableFuture future) {
        future.addListener(() -> {
            try {
                i(future.get());
            } catch (Exception e) {
                cancel(false);
            }
        }, Runnable::run);
        return true;
    }

    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        return i(new a_2(mayInterruptIfRunning));
    }
}
