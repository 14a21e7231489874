package exoplayer;

/** Stand-in for media3's AudioRendererEventListener.EventDispatcher, with its listener. */
public final class AudioRendererEventDispatcher {
    public Object listener;
}
