/*
 * Gives the callback stub the task source that it completes with the ID or with an ApiException
 * when the service replies.
 */
package appset;

import tasks.TaskCompletionHelper;

public final class AppSetIdTaskCallback extends AppSetIdCallbackStub {
    public final TaskCompletionHelper taskSource;
    public AppSetIdTaskCallback(TaskCompletionHelper taskSource) {
        this.taskSource = taskSource;
    }
}
