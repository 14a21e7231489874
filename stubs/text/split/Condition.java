package text.split;

/** Stand-in for Guava's Predicate under the name the shaded splitter gives it. */
public interface Condition {
    boolean apply(Object o);
}
