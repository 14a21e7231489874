package s4;

/** Stand-in for Room's InvalidationTracker.Observer. */
public abstract class n_2 {
    /** Only the multi-instance client's own observer is remote. */
    public boolean isRemote() {
        return false;
    }
}
