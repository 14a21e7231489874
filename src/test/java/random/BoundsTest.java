/*
 * Checks that Bounds.SHARED and Bounds.ZERO draw from one changing source of numbers. It also
 * checks that PerThreadRandom gives each thread its own Random, returned again on later calls from
 * that thread.
 */
package random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class BoundsTest {
    @Test
    public void sharedSourceGivesVaryingNumbersThroughEveryName() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            seen.add(Bounds.SHARED.getLowerBound());
            seen.add(Bounds.ZERO.getUpperBound());
        }
        // Forty draws must give more than 30 distinct values, so a fixed or narrow source fails.
        assertTrue(seen.size() > 30);
    }

    @Test
    public void eachThreadHasItsOwnGenerator() throws Exception {
        PerThreadRandom source = new PerThreadRandom();
        java.util.Random[] other = new java.util.Random[1];
        Thread thread = new Thread(() -> other[0] = source.random());
        thread.start();
        thread.join();
        assertSame(source.random(), source.random());
        assertNotSame(source.random(), other[0]);
    }
}
