/*
 * Holds the image and caption views of one grid row and hides the caption at creation when the
 * adapter's showFileName is off; each bind sets the caption's visibility again.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradaza.browser.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView caption;

    public ImageViewHolder(ImageAdapter adapter, View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.imageView);
        caption = itemView.findViewById(R.id.textView);
        if (!adapter.showFileName) {
            caption.setVisibility(View.GONE);
        }
    }
}
