package d3;

/** Stand-in for media3's VideoRendererEventListener.EventDispatcher: b is its listener. */
public final class f_2 {
    public Object b;
}
