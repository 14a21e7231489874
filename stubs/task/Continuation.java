package task;

/** Stand-in for the Tasks Continuation: given the completed task, returns the task to follow. */
public interface Continuation {
    Task then(Task task) throws Exception;
}
