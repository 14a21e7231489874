package room;

/** Stand-in for Room's InvalidationTracker.ObserverWrapper. */
public abstract class ObserverWrapper {
    /** Tells the observer which of its tables are among the changed ones. */
    public abstract void notifyByTableNames(String[] tables);
}
