package s4;

/** Stand-in for Room's MultiInstanceInvalidationClient: b is its invalidation tracker. */
public final class q_2 {
    public l_2 b;
}
