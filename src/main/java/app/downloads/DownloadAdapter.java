/*
 * RecyclerView adapter for the rows of an ongoing download session. Rows come from a list held in
 * an AtomicReference, and the list's size is the item count. DownloadListUpdater adds and replaces
 * entries in that list on the UI thread, under a lock on this adapter, and then sends the matching
 * notify call. Each row shows a remote host icon, the URL, a label, a coloured status badge, a
 * file-type badge and a depth value.
 */
package app.downloads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import crash.ErrorReporter;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.R;
import download.DownloadItem;
import download.DownloadSession;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final OngoingDownloadLogsFragment fragment;
    /**
     * Starts as an empty list, so getItemCount is 0 until entries are added; DownloadListUpdater
     * changes the held list in place rather than swapping it.
     */
    public final AtomicReference<List<DownloadItem>> items = new AtomicReference<>(new ArrayList<>());
    public final Context context;


    /**
     * The session is only checked: a null one is sent to the error reporter and construction goes
     * on, and the session is not stored.
     */
    public DownloadAdapter(OngoingDownloadLogsFragment fragment, Context context, DownloadSession session) {
        this.fragment = fragment;
        this.context = context;
        if (session == null) {
            ErrorReporter.getInstance().report(
                    new Exception("mURLProfile_Advanced == null when initiating OngoingDownloadFragment")
            );
        }
    }

    @Override
    public int getItemCount() {
        return items.get().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder is this adapter's only factory and it always
        // returns a DownloadViewHolder.
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        DownloadItem item = items.get().get(position);
        // A null entry binds nothing, so a recycled view keeps whatever it showed before.
        if (item != null) {

            try {
                // A malformed URL throws here. The error is logged and the icon shows the logo,
                // while the rest of the row still binds.
                URL urlObj = new URL(item.url);
                // The icon is requested by host alone, so every URL on the same host shares one
                // icon; the logo shows while loading and when the request fails.
                RequestCreator imageRequestBuilder = Picasso.get()
                        .load("https://icon.horse/icon/" + urlObj.getHost());
                imageRequestBuilder.placeholder(R.drawable.logo_transparent);
                imageRequestBuilder.error(R.drawable.logo_transparent);
                imageRequestBuilder.into(holder.icon);
            } catch (Exception ex) {
                Log.e("OngoingDownloadLogs", "onBindViewHolder: ", ex);
                holder.icon.setImageResource(R.drawable.logo_transparent);
            }

            // URL
            holder.urlView.setText(item.url);

            // Asset name
            String sourceLabel = item.label + "";
            // Concatenating with an empty string turns a null label into the text "null" instead
            // of throwing.
            holder.assetNameView.setText(sourceLabel);

            // ---- Status --------
            if (item.complete == null) {
                // ERROR
                holder.statusCardView.setCardBackgroundColor(context.getColor(R.color.design_default_color_error));
                // This branch runs when complete is null. True shows downloaded and false shows
                // processing, and the spinner is visible only in the processing case.
                holder.statusView.setText(context.getString(R.string.KEY_Error));
                holder.progressIndicator.setVisibility(View.GONE);

            } else if (item.complete) {
                // SUCCESS
                holder.statusCardView.setCardBackgroundColor(context.getColor(R.color.downloaded_color));
                holder.statusView.setText(context.getString(R.string.KEY_Downloaded));
                holder.progressIndicator.setVisibility(View.GONE);

            } else {
                // PENDING / PROCESSING
                holder.statusCardView.setCardBackgroundColor(context.getColor(R.color.processing_color));
                holder.statusView.setText(context.getString(R.string.KEY_Processing));
                holder.progressIndicator.setVisibility(View.VISIBLE);
            }

            // ---- Extension ------
            String fileTypeLabel = item.fileType.name();
            // The badge text is the enum constant's name exactly as declared.
            holder.extensionView.setText(fileTypeLabel);

            // Colour chosen by the file type's position in its enum
            int colorRes;
            // Because the colour follows the ordinal, reordering or inserting enum constants
            // changes which colour a type gets. Several ordinals share a colour: 2 and 35 both
            // give js_color; 3, 10 and 24 give png_color. Any ordinal not listed falls to
            // default_color.
            switch (item.fileType.ordinal()) {
                case 0:
                    colorRes = context.getColor(R.color.html_color);
                    break;
                case 2:
                case 35:
                    colorRes = context.getColor(R.color.js_color);
                    break;
                case 11:
                case 13:
                    colorRes = context.getColor(R.color.jpeg_color);
                    break;
                case 15:
                    colorRes = context.getColor(R.color.pdf_color);
                    break;
                case 16:
                    colorRes = context.getColor(R.color.doc_color);
                    break;
                case 17:
                    colorRes = context.getColor(R.color.docx_color);
                    break;
                case 18:
                    colorRes = context.getColor(R.color.ppt_color);
                    break;
                case 19:
                    colorRes = context.getColor(R.color.pptx_color);
                    break;
                case 20:
                    colorRes = context.getColor(R.color.xls_color);
                    break;
                case 21:
                    colorRes = context.getColor(R.color.xlsx_color);
                    break;
                case 22:
                   colorRes = context.getColor(R.color.txt_color);
                    break;
                case 23:
                    colorRes = context.getColor(R.color.zip_color);
                    break;
                case 3:
                case 10:
                case 24:
                    colorRes = context.getColor(R.color.png_color);
                    break;
                case 25:
                    colorRes = context.getColor(R.color.csv_color);
                    break;
                case 7:
                    colorRes = context.getColor(R.color.css_color);
                    break;
                case 8:
                    colorRes = context.getColor(R.color.php_color);
                    break;
                case 28:
                    colorRes = context.getColor(R.color.xml_color);
                    break;
                case 29:
                    colorRes = context.getColor(R.color.json_color);
                    break;
                case 30:
                    colorRes = context.getColor(R.color.pptm_color);
                    break;
                case 31:
                    colorRes = context.getColor(R.color.xlsb_color);
                    break;
                case 32:
                    colorRes = context.getColor(R.color.sql_color);
                    break;
                default:
                    colorRes = context.getColor(R.color.default_color);
                    break;
            }
            // colorRes holds the resolved colour value from getColor, which is what
            // setCardBackgroundColor takes.
            holder.extensionCardView.setCardBackgroundColor(colorRes);

            // ---- Depth ----------
            String depthLabel = String.valueOf(item.depth);
            holder.depthView.setText(depthLabel);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item, parent, false);
        return new DownloadViewHolder(view);
    }

}
