package app.measurement;

import task.Task;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.TaskListenerDispatcher;

/** Stand-in for the Tasks listener runnables: 15 success, 16 failure, 17 complete. */
public final class ListenerRunnable implements Runnable {
    public final TaskListenerDispatcher dispatcher;
    public final Task task;
    public final int kind;

    public ListenerRunnable(TaskListenerDispatcher dispatcher, Task task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object listener;
        // Checked again here: the listener may have been cancelled after it was scheduled.
        synchronized (dispatcher.lock) {
            listener = dispatcher.listener;
        }
        if (listener == null) {
            return;
        }
        switch (kind) {
            // Hands the success listener the task itself, unlike Play services' Tasks, which
            // passes an OnSuccessListener the task's result from getResult().
            case 15:
                ((OnSuccessListener) listener).onSuccess(task);
                return;
            case 16:
                Exception exception;
                synchronized (task.lock) {
                    exception = task.exception;
                }
                ((OnFailureListener) listener).onFailure(exception);
                return;
            default:
                ((OnCompleteListener) listener).onComplete(task);
        }
    }
}
