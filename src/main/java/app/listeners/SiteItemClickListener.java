/*
 * Builds a new popup menu, anchored on the row's options view, on every click. The record's
 * _downloadType decides which menu is inflated and which listener handles the chosen item. Both
 * listeners receive the adapter and the record id.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.dradaza.browser.R;

import app.downloads.DownloadListAdapter;
import app.downloads.DownloadMenuItemListener;
import app.downloads.DownloadedFileMenuListener;
import app.downloads.SiteViewHolder;
import records.SiteRecord;

/**
 * The "more options" button of one saved-site row (kind 1): a PDF record gets the view, share and
 * delete menu, any other record the view, view images and delete menu.
 */
public final class SiteItemClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadListAdapter adapter;
    public final SiteViewHolder holder;
    public final SiteRecord record;
    public final String id;

    public SiteItemClickListener(DownloadListAdapter adapter, SiteViewHolder holder, SiteRecord record, String id, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.record = record;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(holder.moreOptionsView.getContext(), holder.moreOptionsView);
        // Because equals is called on the constant, a null type falls to the else branch instead
        // of throwing.
        if ("PDF".equals(record.getString("_downloadType"))) {
            popupMenu.inflate(R.menu.menu_saved_pdf);
            // The PDF handler also receives the record itself, with 0 as its kind, while the site
            // handler gets only the adapter and the id.
            popupMenu.setOnMenuItemClickListener(new DownloadMenuItemListener(adapter, record, id, 0));
        } else {
            popupMenu.inflate(R.menu.menu_saved_site);
            popupMenu.setOnMenuItemClickListener(new DownloadedFileMenuListener(adapter, id));
        }
        popupMenu.show();
    }
}
