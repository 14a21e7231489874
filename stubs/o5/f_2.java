package o5;

/** Stand-in for WorkManager's ConstraintTracker: e is the current state. */
public final class f_2 {
    public Object e;
}
