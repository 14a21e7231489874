package app.work;

/** Stand-in for WorkManager's StartStopToken: the token of one started work. */
public final class WorkTracker {
    public final WorkKey id;

    public WorkTracker(WorkKey id) {
        this.id = id;
    }
}
