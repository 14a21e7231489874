package s4;

/** Stand-in for Room's InvalidationTracker: j is the observer map (observer to wrapper). */
public final class l_2 {
    public final Iterable j;

    public l_2(Iterable observerMap) {
        this.j = observerMap;
    }
}
