package s4;

/** Stand-in for Room's InvalidationTracker.ObserverWrapper. */
public abstract class k_2 {
}
