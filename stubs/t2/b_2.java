package t2;

import android.net.Uri;

/** Stand-in for media3-hls's MediaPlaylistBundle: I is loadPending, b(uri) loads the playlist now. */
public abstract class b_2 {
    public boolean I;

    public abstract void b(Uri playlistRequestUri);
}
