/*
 * Feeds a two-column grid of images. Each row loads its Uri with Picasso, shows the display name
 * as a caption when showFileName is set, and sends taps on the image or caption to one click
 * listener holding the adapter and position.
 */
package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;
import com.squareup.picasso.Picasso;

import app.listeners.ItemClickListener;

import java.util.ArrayList;


public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageViewFragment fragment;
    public final ArrayList uris;

    /**
     * Each holder reads this at creation and each bind reads it again; MenuItemListener flips it
     * and calls notifyDataSetChanged to redraw the rows.
     */
    public boolean showFileName = true;

    public ImageAdapter(ImageViewFragment fragment, ArrayList uris) {
        // The given list is copied, so later changes to the caller's list don't reach this grid.
        this.uris = new ArrayList();
        this.fragment = fragment;
        this.uris.addAll(uris);
    }

    @Override
    public final int getItemCount() {
        return uris.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_local_recyclerview_image_viewer, parent, false);
        return new ImageViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        Picasso.get().load((Uri) uris.get(position))
                .into(holder.image);
        // If the display-name lookup throws, the caption is hidden instead, as it is when
        // showFileName is false.
        try {
            if (showFileName) {
                holder.caption.setText(LocalImageAndVideoViewer.getDisplayName(
                        holder.itemView.getContext(), (Uri) uris.get(position)));
                holder.caption.setVisibility(View.VISIBLE);
            } else {
                holder.caption.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.caption.setVisibility(View.GONE);
        }

        // The listener gets type 1 and this row's position, and one instance serves both the
        // caption and the image.
        ItemClickListener clickListener = new ItemClickListener(this, position, 1);
        holder.caption.setOnClickListener(clickListener);
        holder.image.setOnClickListener(clickListener);
    }
}
