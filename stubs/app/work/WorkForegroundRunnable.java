package app.work;

import androidx.work.ListenableWorker;

/** Stand-in for WorkManager's WorkForegroundRunnable: its future and the worker. */
public final class WorkForegroundRunnable {
    public final app.work.SettableFuture future = new app.work.SettableFuture();
    public ListenableWorker worker;
}
