package playcore;

/** Stand-in for Play Core's value source. */
public interface ValueSource {
    Object call();
}
