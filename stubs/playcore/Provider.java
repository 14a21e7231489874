package playcore;

/** Stand-in for Play Core's value provider. */
public interface Provider {
    Object call();
}
