package m2;

/** Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate. */
public final class h0_2 {
    public int b;
    public boolean c;
    public int d;
    public boolean e;
    public int f;
    public Object g;
}
