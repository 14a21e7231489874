package f0;

/** Stand-in for the R8 enum-ordinal helper: maps the states 1..4 to their ordinals 0..3. */
public final class d_2 {
    public static int c(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state - 1;
    }
}
