/*
 * Each menu click is passed, with the activity, to the static handleMenuItem.
 */
package app.downloads2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;

/**
 * Forwards popup menu item clicks to ViewDownloadedFiles.
 */
public final class DownloadsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ViewDownloadedFiles activity;
    public DownloadsMenuListener(ViewDownloadedFiles activity){
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ViewDownloadedFiles.handleMenuItem(activity, menuItem);
        // Returning true tells PopupMenu the click is consumed, whatever handleMenuItem did with
        // it.
        return true;
    }
}
