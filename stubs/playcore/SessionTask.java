package playcore;

/** Stand-in for Play Core's session task: a call that gives a value. */
public interface SessionTask {
    Object call();
}
