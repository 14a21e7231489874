package s4;

/** Stand-in for Room's MultiInstanceInvalidationService constant. */
public final class o_2 {
    public static final int B = 0;
}
