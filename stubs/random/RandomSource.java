package random;

import java.util.Random;

/** Stand-in for Kotlin's AbstractPlatformRandom: draws from the java.util.Random it is given. */
public abstract class RandomSource extends Bounds {
    public abstract Random random();

    /** The lower 32 bits of a random long. */
    @Override
    public int getLowerBound() {
        return (int) random().nextLong();
    }

    /** The upper 32 bits of a random long. */
    @Override
    public int getUpperBound() {
        return (int) (random().nextLong() >>> 32);
    }
}
