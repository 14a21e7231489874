package crashreporting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import task.Task;

import tasks.TaskCompletionHelper;

/** Stand-in for the crash-reporting background worker: runs submitted work in order on one thread. */
public final class BackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "crash-reporting-worker");
        thread.setDaemon(true);
        return thread;
    });

    public Task submit(Runnable work) {
        TaskCompletionHelper done = new TaskCompletionHelper();
        executor.execute(() -> {
            try {
                work.run();
                done.setResult(null);
            } catch (Exception e) {
                done.setException(e);
            }
        });
        return done.task;
    }
}
