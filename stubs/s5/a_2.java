package s5;

/** Stand-in for WorkManager's AbstractFuture.Cancellation: the value of a cancelled future. */
public final class a_2 {
    public final boolean wasInterrupted;

    public a_2(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
