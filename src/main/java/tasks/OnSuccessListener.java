package tasks;

import task.Task;

/**
 * Listener that is handed the task once it has completed successfully.
 */
public interface OnSuccessListener {

    /**
     * Called with the completed task.
     * @param result The completed task.
     */
    void onSuccess(Task result);

}
