package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.R;

import java.util.ArrayList;

import r4.b1_2;
import r4.d0;

import wc.t_2;
import wc.z;

public final class SlideAdapter extends d0 {
    public final ArrayList uris;

    /**
     * Keeps the caller's list itself, unlike ImageAdapter which copies it, so a() always returns
     * that list's current size.
     */
    public SlideAdapter(ArrayList uris1) {
        uris = uris1;
    }

    @Override
    public final int a() {
        return uris.size();
    }

    @Override
    public final b1_2 f(RecyclerView parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.local_image_slide_viewer, parent, false));
    }

    @Override
    public final void e(b1_2 holder1, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) holder1;
        // Each bind builds a new z request for the Uri at this position.
        new z(t_2.d(), (Uri) uris.get(position))
                .a(holder.photo);
    }
}
