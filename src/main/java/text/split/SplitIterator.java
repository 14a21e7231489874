/*
 * Binds AbstractSplitIterator to a SplitStrategy, whose matcher the base class reads to find each
 * separator.
 */
package text.split;

import app.dispatch.SplitStrategy;

public final class SplitIterator extends AbstractSplitIterator {
    public final SplitStrategy strategy;

    public SplitIterator(SplitStrategy strategy, Splitter splitter, CharSequence toSplit) {
        super(splitter,toSplit);
        this.strategy = strategy;
    }
}
