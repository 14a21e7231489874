package platform;

import random.Bounds;
import random.PerThreadRandom;

/** Stand-in for Kotlin's platform implementations: the source of the default random. */
public class Platforms {
    public static final Platforms current = new Platforms();

    public Bounds createBounds() {
        return new PerThreadRandom();
    }
}
