package d3;

/** Stand-in for media3's VideoRendererEventListener. */
public interface x_2 {
}
