package mediasource;

import android.net.Uri;

/** Stand-in for media3-hls's MediaPlaylistBundle: loadPending, and loadPlaylistImmediately(uri) loads the playlist now. */
public abstract class MediaPlaylistBundle {
    public boolean loadPending;

    public abstract void loadPlaylistImmediately(Uri playlistRequestUri);
}
