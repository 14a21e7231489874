package exoplayer;

/** Stand-in for media3's ExoPlayerImpl.ComponentListener, with its player. */
public abstract class ComponentListener implements exoplayer.VideoRendererEventListener {
    public ExoPlayerImpl player;
}
