/*
 * Wraps one task listener together with the executor it runs on. kind, set by the constructor
 * used, selects success (0), failure (1) or completion (2) handling. dispatch checks the result
 * and the listener under lock, then schedules a ListenerRunnable with 15, 16 or 17 on the
 * executor. cancel clears the listener under the same lock, so later dispatches schedule nothing.
 */
package tasks;

import java.util.concurrent.Executor;

import app.measurement.ListenerRunnable;

import taskapi.SimpleExecutor;

import task.Task;

/**
 * A container for a listener and the executor on which it runs.
 */
public final class TaskListenerDispatcher implements TaskListener {

    /**
     * Guards listener, which cancel may clear on one thread while dispatch reads it on another.
     */
    public final Object lock;
    public final Executor executor;
    public final int kind;

    public Object listener;

    /**
     * The null check only decides whether to schedule; the runnable gets this dispatcher, not the
     * listener, so it reads the listener again when it runs.
     */
    public final void dispatch(Task result) {
        switch (kind) {
            // Success listeners are skipped for failed results.
            case 0 -> {
                if (!result.isSuccessful()) {
                    return;
                }
                synchronized (lock) {
                    OnSuccessListener listener = (OnSuccessListener) this.listener;
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new ListenerRunnable(this, result, 15));
            }
            // The reverse of case 0: failure listeners are skipped for successful results.
            case 1 -> {
                if (result.isSuccessful()) {
                    return;
                }
                synchronized (lock) {
                    OnFailureListener listener = (OnFailureListener) this.listener;
                    if (listener == null) return;
                }
                executor.execute(new ListenerRunnable(this, result, 16));
            }
            // Completion listeners are scheduled for either outcome.
            default -> {
                synchronized (lock) {
                    OnCompleteListener listener = (OnCompleteListener) this.listener;
                    if (listener == null) return;
                }
                executor.execute(new ListenerRunnable(this, result, 17));
            }
        }
    }

    /** Drops the listener, so nothing more is scheduled and a scheduled run does nothing. */
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    public TaskListenerDispatcher(Executor executor, OnCompleteListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public TaskListenerDispatcher(Executor executor, OnFailureListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * The success constructor takes a SimpleExecutor, while the other two accept any Executor.
     */
    public TaskListenerDispatcher(SimpleExecutor executor, OnSuccessListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }
}
