package tasks;

import task.Task;

/**
 * Completes a task and notifies its listeners.
 */
public final class TaskCompletionHelper {

    public final Task task = new Task();

    /**
     * Completes the task with an error, unless it is already complete.
     * @param exception The error.
     */
    public final void setException(Exception exception) {
        Task task = this.task;
        // The first setException or setResult wins. Later calls return without touching the value,
        // exception or listeners.
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listenerQueue.flush(task);
    }

    /**
     * Completes the task with a result, unless it is already complete.
     * @param result The result of the task.
     */
    public final void setResult(Object result) {
        Task task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            // Listeners are flushed after the lock is released, so their code never runs holding
            // task.lock.
            task.complete = true;
            task.value = result;
        }
        task.listenerQueue.flush(task);
    }

}
