package e3;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for media3's SphericalGLSurfaceView: its texture G, surface H and video surface listeners A. */
public class k_2 {
    public final CopyOnWriteArrayList A = new CopyOnWriteArrayList();
    public SurfaceTexture G;
    public Surface H;
}
