package task;

/** Stand-in for the Tasks SuccessContinuation: given a successful task's value, returns the task to follow. */
public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
