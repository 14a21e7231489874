package app.gallery;

import android.content.Context;
import android.net.Uri;

import androidx.media3.ui.PlayerView;

import m2.d0;

/**
 * Groups the adapter, context, player view, player and Uri for one video. The d0 argument is
 * stored typed as m2.r_2.
 */
public final class VideoItem {
    public final VideoAdapter host;
    public final Context context;
    public final PlayerView playerView;
    public final m2.r_2 player;
    public final Uri videoUri;

    public VideoItem(VideoAdapter listener1, Context context1, d0 exoPlayer1, PlayerView player1, Uri videoUri1) {
        host = listener1;
        playerView = player1;
        player = exoPlayer1;
        videoUri = videoUri1;
        context = context1;
    }
}
