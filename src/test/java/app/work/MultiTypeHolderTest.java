/*
 * Checks that MultiTypeHolder, walked by jsoup's NodeTraversor, puts a space around block elements
 * like div and p but none around an inline span. So "<div>a</div>b<span>c</span>d<p>e</p>" gives
 * "a bcd e".
 */
package app.work;

import static org.junit.Assert.assertEquals;

import org.jsoup.Jsoup;
import org.jsoup.select.NodeTraversor;
import org.junit.Test;

public class MultiTypeHolderTest {
    @Test
    public void gatheredTextIsSpacedAroundBlocksNotInlineElements() {
        StringBuilder text = new StringBuilder();
        NodeTraversor.traverse(new MultiTypeHolder(text, 0, null), Jsoup.parse("<div>a</div>b<span>c</span>d<p>e</p>").body());
        assertEquals("a bcd e", text.toString());
    }
}
