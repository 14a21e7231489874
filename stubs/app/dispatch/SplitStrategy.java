package app.dispatch;

/** Stand-in for Guava's Splitter strategy: the matcher that finds each separator. */
public final class SplitStrategy {
    public final Object matcher;

    public SplitStrategy(Object matcher) {
        this.matcher = matcher;
    }
}
