/*
 * Splits a sequence into an unmodifiable list of strings at the separators found by its strategy's
 * matcher. The NoneMatcher trigger means pieces are never trimmed, and the limit of
 * Integer.MAX_VALUE pieces is the only cap.
 */
package text.split;

import app.dispatch.SplitStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Splitter {

    public final CharMatcher trigger;

    public final int limit;

    public final SplitStrategy strategy;

    public Splitter(SplitStrategy strategy) {
        this.strategy = strategy;
        this.trigger = NoneMatcher.INSTANCE;
        this.limit = Integer.MAX_VALUE;
    }

    public final List split(CharSequence sequence) {
        // Fails fast with NullPointerException for a null sequence or strategy.
        sequence.getClass();

        SplitStrategy strategy = this.strategy;
        strategy.getClass();

        SplitIterator splittingIterator = new SplitIterator(strategy, this, sequence);
        ArrayList iteratorAsList = new ArrayList();
        while (splittingIterator.calculateNext()) {
            iteratorAsList.add((String) splittingIterator.consumeNext());
        }
        return Collections.unmodifiableList(iteratorAsList);
    }

}
