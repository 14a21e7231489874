/*
 * Tells the video adapter whenever a player stops playing: it calls onPlaybackStopped and then
 * lowers the adapter's activePlayers count by one.
 */
package app.gallery;

import androidx.media3.common.Player;

public final class PlaybackStateListener implements Player.Listener {
    public final VideoAdapter owner;

    public PlaybackStateListener(VideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (!isPlaying) {
            owner.onPlaybackStopped();
            owner.activePlayers--;
        }
    }
}
