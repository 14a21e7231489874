package app.work;

import java.util.concurrent.Executor;

/** Stand-in for WorkManager's task executor handed to the serial executor: runs each command on the calling thread. */
public class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
