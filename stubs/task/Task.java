package task;

import java.util.concurrent.Executor;

import executors.DirectExecutor;

import taskcore.ListenerQueue;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.TaskCompletionHelper;
import tasks.TaskConstants;
import tasks.TaskListener;
import tasks.TaskListenerDispatcher;

/**
 * Stand-in for the Play services / Play Core Task: the one task type of the app. It completes once,
 * through tasks.TaskCompletionHelper, with a value or an exception; queued listeners run on their
 * executors when it completes, and a listener added later runs at once.
 */
public class Task {
    public final Object lock = new Object();
    public boolean complete;
    public Object value;
    public Exception exception;
    public final ListenerQueue listenerQueue = new ListenerQueue();

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The value; a failed task throws its exception wrapped in a RuntimeException. */
    public final Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return value;
        }
    }

    /** Runs the queued listeners if the task is complete; otherwise they wait for completion. */
    public final void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    public final Task addListener(TaskListener listener) {
        listenerQueue.add(listener);
        flushIfComplete();
        return this;
    }

    /** Runs on the main thread with the task, only if it succeeds. */
    public final Task addOnSuccessListener(OnSuccessListener listener) {
        return addListener(new TaskListenerDispatcher(TaskConstants.executor, listener));
    }

    public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new TaskListenerDispatcher(executor, listener));
    }

    /** Runs on the main thread with the task, whatever its outcome. */
    public final Task addOnCompleteListener(OnCompleteListener listener) {
        return addListener(new TaskListenerDispatcher(TaskConstants.executor, listener));
    }

    /** Once this task completes, runs the continuation on the executor; the returned task takes the outcome of the task it returns. */
    public final Task continueWithTask(Executor executor, Continuation continuation) {
        TaskCompletionHelper next = new TaskCompletionHelper();
        addListener(new TaskListenerDispatcher(executor, (OnCompleteListener) done -> {
            try {
                follow(continuation.then(done), next);
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next.task;
    }

    /** The name appset uses for continueWithTask. */
    public final Task continueWith(Executor executor, Continuation continuation) {
        return continueWithTask(executor, continuation);
    }

    /** Like continueWithTask, but a failure passes straight on and the continuation gets the value. */
    public final Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        return continueWithTask(executor, done -> {
            synchronized (done.lock) {
                if (done.exception != null) {
                    throw done.exception;
                }
            }
            return continuation.then(done.value);
        });
    }

    private static void follow(Task source, TaskCompletionHelper target) {
        if (source == null) {
            target.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        source.addListener(new TaskListenerDispatcher(DirectExecutor.INSTANCE, (OnCompleteListener) done -> {
            Exception failure;
            Object result;
            synchronized (done.lock) {
                failure = done.exception;
                result = done.value;
            }
            if (failure != null) {
                target.setException(failure);
            } else {
                target.setResult(result);
            }
        }));
    }
}
