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
    public final List<Pair<String, Boolean>> items;


    /**
     * Kind 0 keeps the caller's list itself rather than a copy, and every item in it must be a
     * SiteRecord.
     */
    public DownloadListAdapter(PreviousDownloadsFragment previousDownloadsFragment, ArrayList list)
    {
        super();
        kind = 0;
        host = previousDownloadsFragment;
        items = list;
    }


    /**
     * Kind 1 starts with an empty list whose items must be Pairs of a CharSequence URL and a
     * Boolean. get by position walks the linked list.
     */
    public DownloadListAdapter(ViewDownloadedFiles viewDownloadedFiles)
    {
        super();
        kind = 1;
        host = viewDownloadedFiles;
        items = new LinkedList();
    }

    /**
     * Both kinds report the size of the same list.
     */
    @Override
    public final int getItemCount()
    {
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
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        switch (kind)
        {
        case 0:
        {
            SiteViewHolder siteviewholder = (SiteViewHolder)holder;
            try
            {
                // Any exception while binding a site row, a wrong item type included, is printed
                // and leaves the rest of that row unbound.
                SiteRecord sr_dataset = (SiteRecord)((List)items).get(i);
                Log.d("CouchDB", "Dataset :  " + sr_dataset.toString());
                String s = sr_dataset.getString("_initialURL");
                siteviewholder.urlView.setText(s);
                siteviewholder.titleView.setText(sr_dataset.getString("_title"));
                siteviewholder.urlCountView.setText(sr_dataset.getString("URL_ITEM_COUNT"));
                siteviewholder.itemTypeView.setText(sr_dataset.getString("_downloadType"));
                try
                {
                    // site favicon looked up by host name
                    URL url = new URL(sr_dataset.getString("_initialURL"));
                    Picasso.get().load((new StringBuilder()).append("https://icon.horse/icon/").append(url.getHost()).toString()).into(siteviewholder.iconView);
                }
                catch(Exception exception)
                {
                    crash.ErrorReporter.getInstance().recordException(exception);
                }
                String s1 = sr_dataset.getString("__id");
                Log.d("Database", "Object ID : " + s1);
                siteviewholder.moreOptionsView.setOnClickListener(new SiteItemClickListener(this, siteviewholder, sr_dataset, s1, 1));
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
                return;
            }
            return;
        }

        default:
            break;
        }
        UrlViewHolder urlviewholder;
        String s1;
        urlviewholder = (UrlViewHolder)holder;
        // Numbering is 1-based, so position 0 reads "1.".
        s1 = (new StringBuilder()).append(i + 1).append(".").toString();
        urlviewholder.indexView.setText(s1);
        // A true second value shows the tick icon and false shows the cross. A null Boolean throws
        // on unboxing.
        if(((Boolean)((Pair)items.get(urlviewholder.getAdapterPosition())).second).booleanValue())
        {
            urlviewholder.thumbnail.setImageDrawable(((ViewDownloadedFiles)host).getDrawable(R.drawable.tick_icon));
        } else
        {
            urlviewholder.thumbnail.setImageDrawable(((ViewDownloadedFiles)host).getDrawable(R.drawable.cross_icon));
        }

        urlviewholder.urlView.setText((CharSequence)((Pair)items.get(urlviewholder.getAdapterPosition())).first);
        // One listener is shared by the URL, icon and number, so tapping any of them does the same
        // thing.
        ClickAction clickaction = new ClickAction(this, 3, urlviewholder);
        urlviewholder.urlView.setOnClickListener(clickaction);
        urlviewholder.thumbnail.setOnClickListener(clickaction);
        urlviewholder.indexView.setOnClickListener(clickaction);
        return ;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerview, int i)
    {
        switch (kind)
        {
        case 0:
        {
            // The layout follows kind. The view type argument i is ignored.
            View view = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.site_item_view, recyclerview, false);
            return new SiteViewHolder(view);
        }

        default:
            break;
        }
        View view1 = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.item_recyclerview_view_downloaded_files, recyclerview, false);
        return new UrlViewHolder(view1);
    }

}
