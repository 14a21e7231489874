package app.work;

/** Stand-in for WorkManager's AbstractFuture.Cancellation: the value of a cancelled future. */
public final class FutureCancellation {
    public final boolean wasInterrupted;

    public FutureCancellation(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
