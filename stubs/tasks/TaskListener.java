package tasks;

import task.Task;

/** Stand-in for the Tasks listener entry: runs its listener for a completed task, or never once cancelled. */
public interface TaskListener {
    void dispatch(Task task);

    void cancel();
}
