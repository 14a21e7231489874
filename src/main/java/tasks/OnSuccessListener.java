package tasks;

import taskstate.Result;

/**
 * Listener that is handed the task once it has completed.
 */
public interface OnSuccessListener {

    /**
     * Called with the completed task.
     * @param result The completed task.
     */
    void onSuccess(Result result);

}
