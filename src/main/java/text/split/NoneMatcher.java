/*
 * Never matches, and its single shared INSTANCE is Splitter's trimming trigger. indexIn still
 * checks start against the length before returning -1, so an out-of-range start throws, just as in
 * CharMatcher.
 */
package text.split;

import com.google.common.base.Preconditions;

/**
 * A matcher that matches nothing.
 */
public final class NoneMatcher extends NamedCharMatcher {

    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override
    public final int indexIn(int start, CharSequence sequence) {
        Preconditions.checkPositionIndex(start, sequence.length());
        return -1;
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
