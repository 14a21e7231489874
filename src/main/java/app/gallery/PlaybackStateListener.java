package app.gallery;

import f2.y0_2;

public final class PlaybackStateListener implements y0_2 {
    public final VideoAdapter owner;

    public PlaybackStateListener(VideoAdapter owner1) {
        owner = owner1;
    }

    @Override
    public final void n(boolean isPlaying) {
        // Only the switch to not playing is handled. onPlaybackStopped runs before the decrement,
        // so it sees the old count.
        if (!isPlaying) {
            VideoAdapter adapter = owner;
            adapter.onPlaybackStopped();
            adapter.activePlayers--;
        }
    }
}
