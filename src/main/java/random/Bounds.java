/*
 * Abstract lower and upper bound pair; SHARED is taken from the current platform when the class
 * initializes.
 */
package random;

import platform.Platforms;

public abstract class Bounds {

    public static final Bounds SHARED;
    public static final RangeBounds ZERO = new RangeBounds(0);

    public abstract int getLowerBound();

    public abstract int getUpperBound();

    static {
        SHARED = Platforms.current.createBounds();
    }
}
