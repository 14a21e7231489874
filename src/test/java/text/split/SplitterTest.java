/*
 * Checks Splitter with a comma IsCharMatcher, which keeps empty parts, and the matchers under it.
 * indexIn gives a match index or -1, and AndPredicate holds only when every matcher in its list
 * matches.
 */
package text.split;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dispatch.SplitStrategy;
import java.util.Arrays;
import org.junit.Test;

public class SplitterTest {
    @Test
    public void splitsOnOneCharacterKeepingEmptyParts() {
        Splitter splitter = new Splitter(new SplitStrategy(new IsCharMatcher(',')));
        // "a,b,,c," has four commas and so five parts: the two empty parts come from the doubled
        // comma and from the trailing one.
        assertEquals(Arrays.asList("a", "b", "", "c", ""), splitter.split("a,b,,c,"));
        assertEquals(Arrays.asList("whole"), splitter.split("whole"));
    }

    @Test
    public void matchersAndTheirConjunction() {
        CharMatcher comma = new IsCharMatcher(',');
        // indexIn(0, "a,b") finds the comma at index 1, while NoneMatcher never matches and gives
        // -1.
        assertEquals(1, comma.indexIn(0, "a,b"));
        assertEquals(-1, NoneMatcher.INSTANCE.indexIn(0, "a,b"));
        assertEquals("CharMatcher.is('\\u002C')", comma.toString());
        AndPredicate both = new AndPredicate(Arrays.asList(comma, new IsCharMatcher(',')));
        assertTrue(both.apply(','));
        assertFalse(new AndPredicate(Arrays.asList(comma, NoneMatcher.INSTANCE)).apply(','));
    }
}
