/*
 * Holds the six views of one saved-site row, found once in the constructor so that
 * DownloadListAdapter can bind a SiteRecord without repeating findViewById calls. Each id must
 * exist in the inflated row layout, because findViewById returns null for a missing one.
 */
package app.downloads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dradaza.browser.R;

public final class SiteViewHolder extends RecyclerView.ViewHolder
{

    public final ShapeableImageView iconView;
    public final TextView titleView;
    public final TextView urlView;
    public final ShapeableImageView moreOptionsView;
    public final TextView itemTypeView;
    public final TextView urlCountView;

    public SiteViewHolder(View view)
    {
        super(view);
        iconView = (ShapeableImageView)view.findViewById(R.id.icon);
        titleView = (TextView)view.findViewById(R.id.title);
        urlView = (TextView)view.findViewById(R.id.url);
        moreOptionsView = (ShapeableImageView)view.findViewById(R.id.more_options);
        itemTypeView = (TextView)view.findViewById(R.id.item_type_textview);
        urlCountView = (TextView)view.findViewById(R.id.url_count_textview);
    }
}
