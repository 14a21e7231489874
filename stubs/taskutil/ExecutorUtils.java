package taskutil;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import task.Task;

import tasks.TaskCompletionHelper;

/** Stand-in for the Tasks static helpers: completed tasks and a callable run as a task. */
public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    public static Task forResult(Object result) {
        TaskCompletionHelper source = new TaskCompletionHelper();
        source.setResult(result);
        return source.task;
    }

    public static Task forException(Exception exception) {
        TaskCompletionHelper source = new TaskCompletionHelper();
        source.setException(exception);
        return source.task;
    }

    /**
     * Nothing is null-checked here, so a null callable fails the task with a NullPointerException,
     * where Play services' Tasks.call throws at once.
     */
    public static Task call(Callable callable, Executor executor) {
        TaskCompletionHelper source = new TaskCompletionHelper();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.task;
    }
}
