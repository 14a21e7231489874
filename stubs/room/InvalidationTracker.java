package room;

/** Stand-in for Room's InvalidationTracker: its observer map (observer to wrapper). */
public final class InvalidationTracker {
    public final Iterable observerMap;

    public InvalidationTracker(Iterable observerMap) {
        this.observerMap = observerMap;
    }
}
