/*
 * Handles popup menu choices for two screens, chosen by mode. Mode 0 serves a saved download in
 * the downloads list: it opens the document's PDF through a chooser or deletes the document from a
 * new DocumentStore. Every other mode serves the image viewer, where the padding item toggles its
 * checkmark and rebuilds the slider. target, extra and data hold different objects in each mode
 * and are cast in onMenuItemClick.
 */
package app.downloads;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.LocalWebsiteViewer.ViewLocalPDF;
import com.dradaza.browser.R;

import app.gallery.ImageViewFragment;
import records.SiteRecord;
import app.model.DocumentStore;

import java.io.Serializable;
import java.util.ArrayList;

public final class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final int mode;
    public final Object target;
    public final Object extra;
    /**
     * In mode 0 it is the document id string; otherwise it is the list of SiteRecord shown in the
     * slider.
     */
    public final Serializable data;

    public DownloadMenuItemListener(final Object target, final Object extra, final Serializable data, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (mode) {
            case 0: {
                DownloadListAdapter myDownloadsAdapter = (DownloadListAdapter) target;
                DocumentStore savedDocumentDB;
                SiteRecord doc = (SiteRecord) extra;
                String docID = (String) data;

                // View and share run the same steps: build a view intent from the record's
                // _pdfPath and open a chooser titled with the menu item's title.
                if (item.getItemId() == R.id.view_pdf) {
                    PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) myDownloadsAdapter.host;
                    Intent intent = ViewLocalPDF.createViewIntent(fragment.requireActivity(), doc.get("_pdfPath"));

                    // When no intent can be built for the path, nothing opens.
                    if (intent != null) {
                        Intent chooser = Intent.createChooser(intent, item.getTitle());
                        fragment.startActivity(chooser);
                    }

                } else if (item.getItemId() == R.id.delete) {
                    savedDocumentDB = new DocumentStore();

                    savedDocumentDB.deleteDocument(docID);

                } else if (item.getItemId() == R.id.share_pdf) {
                    PreviousDownloadsFragment fragment = (PreviousDownloadsFragment) myDownloadsAdapter.host;
                    Intent intent = ViewLocalPDF.createViewIntent(fragment.requireActivity(), doc.get("_pdfPath"));

                    if (intent != null) {
                        Intent chooser = Intent.createChooser(intent, item.getTitle());
                        fragment.startActivity(chooser);
                    }
                }
                break;
            }
            default: {
                ImageViewFragment fragment = (ImageViewFragment) target;
                View rootView = (View) extra;
                ArrayList<SiteRecord> listDB = (ArrayList<SiteRecord>) data;
                if (item.getItemId() == R.id.remove_padding) {
                    // The checkmark flips first, and the slider gets padding only while it is
                    // unchecked. The rebuild passes the current page so the slider stays on the
                    // same image.
                    item.setChecked(!item.isChecked());
                    fragment.slider = fragment.setupSlider(rootView, listDB, !item.isChecked(), fragment.slider.getCurrentItem());
                }
                break;
            }
        }
        // Every item counts as handled, including ones that no branch matches.
        return true;
    }

}
