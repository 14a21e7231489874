package util;

/** Stand-in for a library's enum-ordinal helper: maps the states 1..4 to their ordinals 0..3. */
public final class EnumOrdinals {
    public static int ordinal(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state - 1;
    }
}
