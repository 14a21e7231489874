package h1;

/** Stand-in for androidx.core's ViewPropertyAnimatorListenerAdapter: a() runs when the animation ends. */
public abstract class j1_2 {
    public abstract void a();
}
