package a4;

/** Stand-in for R8's unchecked-cast helper. */
public final class Casts {
    public static Object cast(Object value) {
        return value;
    }
}
