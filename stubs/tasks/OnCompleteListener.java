package tasks;

import task.Task;

/** Stand-in for the Tasks OnCompleteListener: handed the task once it has completed, whatever the outcome. */
public interface OnCompleteListener {
    void onComplete(Task task);
}
