package taskcore;

import java.util.ArrayDeque;

import task.Task;

import tasks.TaskListener;

/** Stand-in for the Tasks listener queue: holds listeners until the task completes, then hands each the task once. */
public final class ListenerQueue {
    private final Object lock = new Object();
    private ArrayDeque<TaskListener> queue;
    private boolean flushing;

    public final void add(TaskListener listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    /** The name the splash uses for add. */
    public final void register(TaskListener listener) {
        add(listener);
    }

    public final void flush(Task task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            TaskListener next;
            synchronized (lock) {
                next = queue.poll();
                if (next == null) {
                    flushing = false;
                    return;
                }
            }
            next.dispatch(task);
        }
    }
}
