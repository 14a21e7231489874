package exoplayer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for media3's SphericalGLSurfaceView: its texture, surface and video surface listeners. */
public class SphericalGLSurfaceView {
    public final CopyOnWriteArrayList videoSurfaceListeners = new CopyOnWriteArrayList();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
