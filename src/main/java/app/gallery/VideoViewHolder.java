package app.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.dradaza.browser.R;

import m2.d0;

import r4.b1_2;

public final class VideoViewHolder extends b1_2 {
    public final d0 exoPlayer;
    public final PlayerView player;
    public final TextView caption;

    /**
     * The caption is hidden if file names are off. Each holder builds its own player once, when
     * created, not on every bind.
     */
    public VideoViewHolder(VideoAdapter listener1, View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.playerView);
        caption = itemView.findViewById(R.id.textView);
        if (!listener1.showFileName) {
            caption.setVisibility(View.GONE);
        }
        m2.q_2 playerBuilder = new m2.q_2(itemView.getContext());
        i8.a_2.s(!playerBuilder.t);
        playerBuilder.t = true;
        exoPlayer = new d0(playerBuilder);
    }
}
