/*
 * Base for single-character tests: subclasses supply matches, indexIn returns the first matching
 * index from start, and apply adapts the matcher to Guava's Predicate.
 */
package text.split;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

public abstract class CharMatcher implements Predicate {

    public int indexIn(int start, CharSequence sequence) {
        int length = sequence.length();
        // A start equal to the length returns -1; a start beyond it throws
        // IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object o) {
        return matches((Character) o);
    }
}
