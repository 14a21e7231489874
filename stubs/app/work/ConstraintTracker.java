package app.work;

/** Stand-in for WorkManager's ConstraintTracker, with its current state. */
public final class ConstraintTracker {
    public Object currentState;
}
