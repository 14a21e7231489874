package m2;

/** Stand-in for media3's ExoPlayerImpl.ComponentListener: A is its player. */
public abstract class a0_2 implements d3.x_2 {
    public d0 A;
}
