package drm;

/** Stand-in for media3's Format, as the DRM session reference holds it. */
public class DrmFormat {
}
