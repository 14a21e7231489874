package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;


public final class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList uris;

    /**
     * Keeps the caller's list itself, unlike ImageAdapter which copies it, so getItemCount() always returns
     * that list's current size.
     */
    public SlideAdapter(ArrayList uris) {
        this.uris = uris;
    }

    @Override
    public final int getItemCount() {
        return uris.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.local_image_slide_viewer, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // Each bind builds a new Picasso request for the Uri at this position.
        Picasso.get().load((Uri) uris.get(position))
                .into(holder.photo);
    }
}
