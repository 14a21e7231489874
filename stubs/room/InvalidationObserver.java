package room;

/** Stand-in for Room's InvalidationTracker.Observer. */
public abstract class InvalidationObserver {
    /** Only the multi-instance client's own observer is remote. */
    public boolean isRemote() {
        return false;
    }
}
