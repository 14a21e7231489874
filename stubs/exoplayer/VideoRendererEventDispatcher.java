package exoplayer;

/** Stand-in for media3's VideoRendererEventListener.EventDispatcher, with its listener. */
public final class VideoRendererEventDispatcher {
    public Object listener;
}
