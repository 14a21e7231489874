/*
 * Cuts a character sequence into strings one piece at a time. Each step searches from offset for
 * the next separator with the strategy's matcher, takes the text before it, trims trigger
 * characters at both ends and moves offset past the separator. A state field, read through
 * util.EnumOrdinals.ordinal, decides whether hasNext answers at once or computes a piece. Empty
 * pieces are kept: with a comma separator and no trimming, "a,,b," yields "a", "", "b" and "".
 */
package text.split;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the pieces of a character sequence, cut at the separator
 * positions found by the splitter's strategy.
 */
public abstract class AbstractSplitIterator implements Iterator {
    /**
     * Starts at 2 and is set back to 2 after each piece is consumed; it is 4 while a piece is
     * computed, 3 once input is exhausted and 1 after a piece is found.
     */
    public int state = 2;
    /**
     * Piece found by calculateNext, held until consumeNext returns and clears it.
     */
    public String next;
    public final CharSequence input;
    /**
     * Index where the next separator search starts; -1 once the last piece has been cut.
     */
    public int offset = 0;
    public final CharMatcher trigger;
    public final boolean omitEmptyStrings;
    /**
     * Counts down by one per piece; when it reaches 1, the next piece takes all the remaining
     * input.
     */
    public int limit;

    public AbstractSplitIterator(Splitter splitter, CharSequence input) {
        this.trigger = splitter.trigger;
        // Always false here, so empty pieces are returned instead of skipped.
        this.omitEmptyStrings = false;
        this.limit = splitter.limit;
        this.input = input;
    }

    public final boolean calculateNext() {
        boolean notComputing = true;
        // State 4 means a piece is already being computed, so a nested call throws
        // IllegalStateException.
        if (state == 4) {
            notComputing = false;
        }
        if (!notComputing) {
            throw new IllegalStateException();
        }
        // Dispatch is on the value util.EnumOrdinals.ordinal gives for the raw state: 2 answers
        // false, 0 answers true without recomputing, and any other value computes the next piece.
        switch (util.EnumOrdinals.ordinal(this.state)) {
            case 2:
                return false;
            case 0:
                return true;
            default:
                this.state = 4;
                int start = offset;

                while (true) {
                    if (this.offset == -1) {
                        this.state = 3;
                        next = null;
                        break;
                    } else {
                        // Requires the concrete iterator to be a SplitIterator; any other subclass
                        // fails here with ClassCastException.
                        SplitIterator splittingIterator = (SplitIterator) this;
                        int separatorPosition = ((CharMatcher) splittingIterator.strategy
                                .matcher).indexIn(this.offset, splittingIterator.input);
                        int end = input.length();
                        if (separatorPosition == -1) {
                            // With no separator left, this piece runs to the end of the input, and
                            // the next call ends iteration.
                            offset = -1;
                        } else {
                            offset = separatorPosition + 1;
                            end = separatorPosition;
                        }

                        int position = offset;
                        if (position != start) {
                            while (true) {
                                // Leading and then trailing trigger characters are trimmed; with
                                // Splitter's NoneMatcher trigger nothing is removed.
                                if (start >= end || !trigger.matches(input.charAt(start))) {
                                    break;
                                }
                                start++;
                            }
                            while (end > start && trigger.matches(input.charAt(end - 1))) {
                                end--;
                            }
                            if (omitEmptyStrings && start == end) {
                                start = offset;
                                continue;
                            }
                            // On the last allowed piece, the rest of the input, separators
                            // included, becomes one string and iteration ends.
                            if (limit == 1) {
                                end = input.length();
                                offset = -1;
                                while (end > start && trigger.matches(input.charAt(end - 1))) {
                                    end--;
                                }
                            } else {
                                limit--;
                            }
                            CharSequence subSequence = input.subSequence(start, end);
                            this.next = subSequence.toString();
                            break;
                        } else {
                            position = offset;
                            position++;
                            offset = position;
                            int length = input.length();
                            if (position > length) {
                                offset = -1;
                            }
                        }
                    }
                }
                // State 3 from the exhausted branch yields false; otherwise a piece is waiting in
                // next.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }
    }

    /**
     * Returns the piece found by calculateNext and clears next; if no piece is left, it throws
     * NoSuchElementException.
     */
    public final Object consumeNext() {
        if (calculateNext()) {
            state = 2;
            String result = next;
            next = null;
            return result;
        }
        throw new NoSuchElementException();
    }

    public final void rejectRemoval() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return calculateNext();
    }

    @Override
    public final Object next() {
        return consumeNext();
    }

    @Override
    public final void remove() {
        // rejectRemoval always throws UnsupportedOperationException, so removal never succeeds.
        rejectRemoval();
        throw null;
    }
}
