/*
 * Holds the player view and caption of one video row, hiding the caption at creation when the
 * adapter's showFileName is off. Each holder builds its own ExoPlayer when it is created.
 */
package app.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.dradaza.browser.R;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ExoPlayer exoPlayer;
    public final PlayerView player;
    public final TextView caption;

    public VideoViewHolder(VideoAdapter adapter, View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.playerView);
        caption = itemView.findViewById(R.id.textView);
        if (!adapter.showFileName) {
            caption.setVisibility(View.GONE);
        }
        exoPlayer = new ExoPlayer.Builder(itemView.getContext()).build();
    }
}
