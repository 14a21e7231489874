/*
 * Gives subclasses a fixed toString, which is always CharMatcher.none() because the constructor
 * sets no other text.
 */
package text.split;

public abstract class NamedCharMatcher extends CharMatcher {
    public final String description;

    public NamedCharMatcher() {
        this.description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
        return description;
    }
}
