package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;

import app.listeners.ItemClickListener;

import java.util.ArrayList;

import r4.b1_2;
import r4.d0;

import wc.t_2;
import wc.z;

public final class ImageAdapter extends d0 {
    public final ImageViewFragment fragment;
    public final ArrayList uris;

    public boolean showFileName = true;

    public ImageAdapter(ImageViewFragment fragment1, ArrayList a1) {
        // Copies the passed list into a new one, so later adds or removes on the caller's list do
        // not change this adapter.
        uris = new ArrayList();
        fragment = fragment1;
        uris.addAll(a1);
    }

    @Override
    public final int a() {
        return uris.size();
    }

    @Override
    public final b1_2 f(RecyclerView parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_local_recyclerview_image_viewer, parent, false);
        return new ImageViewHolder(this, v);
    }

    @Override
    public final void e(b1_2 holder1, int position) {
        ImageViewHolder holder = (ImageViewHolder) holder1;
        new z(t_2.d(), (Uri) uris.get(position))
                .a(holder.image);
        // If the display-name lookup throws, the caption is hidden instead. When showFileName is
        // false, the caption's visibility is left as it was.
        try {
            if (showFileName) {
                holder.caption.setText(LocalImageAndVideoViewer.getDisplayName(
                        holder.a.getContext(), (Uri) uris.get(position)));
                holder.caption.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            holder.caption.setVisibility(View.GONE);
        }

        // One listener, built with this position, is shared by the caption and the image.
        ItemClickListener clickListener = new ItemClickListener(this, position, 1);
        holder.caption.setOnClickListener(clickListener);
        holder.image.setOnClickListener(clickListener);
    }
}
