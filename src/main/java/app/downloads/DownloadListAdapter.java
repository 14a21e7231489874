/*
 * Feeds a RecyclerView. The constructor fixes kind, and kind then picks the row layout, the holder
 * type and how each row is bound. For saved sites, each item is a SiteRecord whose fields fill a
 * SiteViewHolder, with a favicon loaded through Picasso and a SiteItemClickListener on the options
 * icon. For downloaded files, each item is a Pair of URL and success flag, shown in a
 * UrlViewHolder with a tick or cross and one ClickAction on each of its views. The file list
 * starts as an empty LinkedList that this class never adds to.
 */
package app.downloads;

import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.billing.ClickAction;
import app.downloads2.UrlViewHolder;
import app.listeners.SiteItemClickListener;
import com.squareup.picasso.Picasso;

import records.SiteRecord;

// kind 0 lists saved sites, kind 1 lists the URLs of a downloaded site
public final class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final int kind;
    public final Object host;
    /**
     * Although typed as Pairs, kind 0 keeps SiteRecord objects here and casts them back on bind.
     */
    public final List<Pair<String, Boolean>> items;


    public DownloadListAdapter(PreviousDownloadsFragment previousDownloadsFragment, ArrayList list)
    {
        super();
        kind = 0;
        host = previousDownloadsFragment;
        // The caller's list is kept by reference, so changes to it appear in the list once the
        // adapter is notified.
        items = list;
    }


    public DownloadListAdapter(ViewDownloadedFiles viewDownloadedFiles)
    {
        super();
        kind = 1;
        host = viewDownloadedFiles;
        // get(position) on a LinkedList walks the nodes, so each bind costs time in proportion to
        // the row's position.
        items = new LinkedList();
    }

    @Override
    public final int getItemCount()
    {
        // Both kinds count the same list.
        switch (kind)
        {
        case 0:
        {
            return items.size();
        }

        default:
            break;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (kind)
        {
        case 0:
        {
            SiteViewHolder siteHolder = (SiteViewHolder)holder;
            try
            {
                // The cast goes through a raw List because the field's element type does not match
                // what kind 0 stores.
                SiteRecord record = (SiteRecord)((List)items).get(position);
                Log.d("CouchDB", "Dataset :  " + record.toString());
                String initialUrl = record.getString("_initialURL");
                siteHolder.urlView.setText(initialUrl);
                siteHolder.titleView.setText(record.getString("_title"));
                // The count is read as a string and shown as it is.
                siteHolder.urlCountView.setText(record.getString("URL_ITEM_COUNT"));
                siteHolder.itemTypeView.setText(record.getString("_downloadType"));
                // A separate try block means a malformed _initialURL skips only the icon, while
                // the text fields bound above stay set.
                try
                {
                    // site favicon looked up by host name
                    URL url = new URL(record.getString("_initialURL"));
                    // Only the host part of the start URL goes into the icon request, and Picasso
                    // loads the result into iconView.
                    Picasso.get().load((new StringBuilder()).append("https://icon.horse/icon/").append(url.getHost()).toString()).into(siteHolder.iconView);
                }
                catch(Exception exception)
                {
                    crash.ErrorReporter.getInstance().recordException(exception);
                }
                String id = record.getString("__id");
                Log.d("Database", "Object ID : " + id);
                // The listener gets this row's record and its __id with code 1, so the options
                // menu acts on the bound record.
                siteHolder.moreOptionsView.setOnClickListener(new SiteItemClickListener(this, siteHolder, record, id, 1));
            }
            catch(Exception exception)
            {
                // Any exception stops binding this row after its stack trace is printed, and
                // fields already set keep their new text.
                exception.printStackTrace();
                return;
            }
            return;
        }

        default:
            break;
        }
        UrlViewHolder urlHolder;
        String number;
        urlHolder = (UrlViewHolder)holder;
        // Numbering starts at 1, so position 0 shows as 1.
        number = (new StringBuilder()).append(position + 1).append(".").toString();
        urlHolder.indexView.setText(number);
        // The flag in second selects the tick for true and the cross for false, and the item is
        // read at getAdapterPosition.
        if(((Boolean)((Pair)items.get(urlHolder.getAdapterPosition())).second).booleanValue())
        {
            urlHolder.thumbnail.setImageDrawable(((ViewDownloadedFiles)host).getDrawable(R.drawable.tick_icon));
        } else
        {
            urlHolder.thumbnail.setImageDrawable(((ViewDownloadedFiles)host).getDrawable(R.drawable.cross_icon));
        }

        urlHolder.urlView.setText((CharSequence)((Pair)items.get(urlHolder.getAdapterPosition())).first);
        // One ClickAction with code 3 serves the URL text, the icon and the number alike.
        ClickAction clickAction = new ClickAction(this, 3, urlHolder);
        urlHolder.urlView.setOnClickListener(clickAction);
        urlHolder.thumbnail.setOnClickListener(clickAction);
        urlHolder.indexView.setOnClickListener(clickAction);
        return ;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (kind)
        {
        case 0:
        {
            // The layout follows kind. The viewType argument is ignored.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.site_item_view, parent, false);
            return new SiteViewHolder(view);
        }

        default:
            break;
        }
        // Any kind other than 0 uses the downloaded-file row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_view_downloaded_files, parent, false);
        return new UrlViewHolder(view);
    }

}
