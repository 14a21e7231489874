package app.gallery;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/**
 * Groups the adapter, context, player view, player and Uri for one video. load() puts the video
 * into the row's player; while bound, a start of playback is reported to the adapter.
 */
public final class VideoItem implements Player.Listener {
    public final VideoAdapter host;
    public final Context context;
    public final PlayerView playerView;
    public final ExoPlayer player;
    public final Uri videoUri;

    public VideoItem(VideoAdapter host, Context context, ExoPlayer player, PlayerView playerView, Uri videoUri) {
        this.host = host;
        this.playerView = playerView;
        this.player = player;
        this.videoUri = videoUri;
        this.context = context;
    }

    public void load() {
        playerView.setPlayer(player);
        player.addListener(this);
        player.setMediaItem(MediaItem.fromUri(videoUri));
        player.prepare();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            host.onPlaybackStarted(player);
        }
    }
}
