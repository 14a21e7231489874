package s4;

/** Stand-in for Room's InvalidationTracker.Observer. */
public abstract class n_2 {
}
