package exoplayer;

/** Stand-in for media3's ExoPlayerImplInternal. */
public class ExoPlayerImplInternal {
}
