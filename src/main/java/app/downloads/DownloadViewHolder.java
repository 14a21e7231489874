/*
 * Holds the views of one download row, looked up once when the row is inflated so that binding
 * does not search the layout again.
 */
package app.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dradaza.browser.R;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView urlView;
    public final TextView assetNameView;
    public final TextView depthView;
    public final TextView extensionView;
    public final TextView statusView;
    /**
     * The two card views carry the status and file-type badge colours, and the text views inside
     * them carry the labels.
     */
    public final CardView statusCardView;
    public final CardView extensionCardView;
    public final CircularProgressIndicator progressIndicator;

    /**
     * A field is null if its id is missing from the inflated layout; the adapter inflates
     * recyclerview_item, which must hold all nine ids.
     */
    public DownloadViewHolder(View view) {
        super(view);
        icon =  view.findViewById(R.id.icon);
        urlView =  view.findViewById(R.id.url);
        assetNameView = view.findViewById(R.id.asset_name);
        depthView = view.findViewById(R.id.depth);
        extensionView =  view.findViewById(R.id.extension);
        statusView =  view.findViewById(R.id.status);
        statusCardView =  view.findViewById(R.id.status_cardview);
        extensionCardView = view.findViewById(R.id.extension_cardview);
        progressIndicator = view.findViewById(R.id.circular_progressbar);
    }

}
