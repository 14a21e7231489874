/*
 * Backs a RecyclerView of local videos. Each created row gets an ExoPlayer whose playback listener
 * reports back to this adapter, and each bind gives the row a fresh VideoItem for its Uri. The
 * adapter remembers which player started last, so a newly started player pauses it. Every created
 * player is also kept, so release can free them all when the list goes away.
 */
package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;

import java.util.ArrayList;

/**
 * One row per video Uri, each with its own player. A player that starts pauses the one playing
 * before it, so one plays at a time.
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    public final ArrayList uris = new ArrayList();
    public final ArrayList<ExoPlayer> players = new ArrayList<>();
    /**
     * When this is false, or when the display-name lookup throws, rows hide their caption instead
     * of showing the file name.
     */
    public boolean showFileName = true;
    // Players playing now, and the one that started last.
    public int activePlayers;
    public ExoPlayer current;

    public VideoAdapter(ArrayList uris) {
        this.uris.addAll(uris);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_local_video_viewer, parent, false);
        VideoViewHolder holder = new VideoViewHolder(this, v);
        holder.exoPlayer.addListener(new PlaybackStateListener(this));
        // Players are kept per created holder, so release also reaches the players of rows that
        // are no longer on screen.
        players.add(holder.exoPlayer);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Uri uri = (Uri) uris.get(position);
        try {
            if (showFileName) {
                holder.caption.setText(LocalImageAndVideoViewer.getDisplayName(holder.itemView.getContext(), uri));
                holder.caption.setVisibility(View.VISIBLE);
            } else {
                holder.caption.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.caption.setVisibility(View.GONE);
        }
        // The row's previous item stops listening before the new one loads.
        if (holder.player.getTag() != null) {
            holder.exoPlayer.removeListener((VideoItem) holder.player.getTag());
        }
        VideoItem item = new VideoItem(this, holder.itemView.getContext(), holder.exoPlayer, holder.player, uri);
        holder.player.setTag(item);
        item.load();
    }

    public void onPlaybackStarted(ExoPlayer player) {
        // Pausing the previous player is what keeps a single video playing. A repeated start of
        // the same player leaves it running and still raises the count.
        if (current != null && current != player) {
            current.pause();
        }
        current = player;
        activePlayers++;
    }

    /**
     * Runs before the count goes down: when the last playing player stops, none is current.
     */
    public void onPlaybackStopped() {
        if (activePlayers <= 1) {
            current = null;
        }
    }

    public void release() {
        for (ExoPlayer player : players) {
            player.release();
        }
        // Clearing the list means a second release call does not release the same players again.
        players.clear();
    }
}
