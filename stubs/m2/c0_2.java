package m2;

/** Stand-in for media3's MediaSourceHolderSnapshot: b is its timeline. */
public final class c0_2 {
    public f2.k1_2 b;
}
