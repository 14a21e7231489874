package app.work;

/** Stand-in for WorkManager's WorkerWrapper, with its result future. */
public final class WorkerWrapper {
    public final app.work.SettableFuture resultFuture = new app.work.SettableFuture();
}
