/*
 * Holds the PhotoView of one slider page, found by id in the page layout that SlideAdapter
 * inflates and loads each image into.
 */
package app.gallery;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.dradaza.browser.R;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final PhotoView photo;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.imageSlide);
    }
}
