package exoplayer;

/** Stand-in for media3's VideoRendererEventListener. */
public interface VideoRendererEventListener {
}
