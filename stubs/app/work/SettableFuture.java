package app.work;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for WorkManager's SettableFuture: its value (a FutureCancellation once cancelled). */
public final class SettableFuture {
    public Object value;

    /**
     * Unlike WorkManager's, set(null) leaves this future unset, so a later set still succeeds.
     */
    public synchronized boolean set(Object newValue) {
        if (value != null) {
            return false;
        }
        value = newValue;
        return true;
    }

    /** Takes the other future's value once it is done, or is cancelled with it. */
    public boolean setFuture(ListenableFuture future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (Exception e) {
                cancel(false);
            }
        }, Runnable::run);
        return true;
    }

    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        return set(new FutureCancellation(mayInterruptIfRunning));
    }
}
