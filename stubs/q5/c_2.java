package q5;

/** Stand-in for media3's AudioRendererEventListener.EventDispatcher: C is its listener. */
public final class c_2 {
    public Object C;
}
