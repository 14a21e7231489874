package m2;

/** Stand-in for media3's PlaybackInfo: timeline a, period id b, position d, requested content position r. */
public final class z0_2 {
    public f2.k1_2 a;
    public f2.p0_2 b;
    public long d;
    public long r;
}
