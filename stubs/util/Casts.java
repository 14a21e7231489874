package util;

/** Stand-in for a library's unchecked-cast helper. */
public final class Casts {
    public static Object cast(Object value) {
        return value;
    }
}
