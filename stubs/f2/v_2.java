package f2;

/** Stand-in for media3's Format, as the DRM session reference holds it. */
public class v_2 {
}
