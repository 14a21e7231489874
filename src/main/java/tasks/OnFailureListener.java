package tasks;

/**
 * Listens for failure of a task.
 */
public interface OnFailureListener {

    /**
     * Called when the task fails.
     * @param exception The exception that made the task fail.
     */
    void onFailure(Exception exception);

}
