/*
 * Holds the thumbnail, index text and URL text views of one RecyclerView row, found once in the
 * constructor so that binding a row reuses these references.
 */
package app.downloads2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dradaza.browser.R;

public final class UrlViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView thumbnail;
    public final TextView indexView;
    public final TextView urlView;

    public UrlViewHolder(View view){
        super(view);
        thumbnail = view.findViewById(R.id.url_state_imageview);
        indexView = view.findViewById(R.id.index);
        urlView = view.findViewById(R.id.url_textview);
    }
}
