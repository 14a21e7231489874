package m2;

/** Stand-in for media3's ExoPlayerImplInternal. */
public class k0_2 {
}
