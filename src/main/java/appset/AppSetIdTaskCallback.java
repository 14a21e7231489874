package appset;

import taskapi.TaskSource;

/**
 * Holds the task source that the stub completes when the reply arrives.
 */
public final class AppSetIdTaskCallback extends AppSetIdCallbackStub {
    public final TaskSource taskSource;
    public AppSetIdTaskCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
