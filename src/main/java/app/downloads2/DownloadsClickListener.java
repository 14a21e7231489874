/*
 * Handles two kinds of click on the downloaded-files screen, chosen by the action number given at
 * construction: 0 may open the search suggestions drop-down, and any other value opens the
 * navigation drawer.
 */
package app.downloads2;

import android.view.View;

import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;

public final class DownloadsClickListener implements View.OnClickListener {
    public final int action;

    public final ViewDownloadedFiles activity;

    public DownloadsClickListener(ViewDownloadedFiles activity,int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The drop-down is shown only when the search field is both empty and focused; if
                // the field holds text or has lost focus, the click does nothing.
                if (activity.searchTextView.getText().toString().isEmpty() &
                        activity.searchTextView.hasFocus()) {
                    if (activity.searchTextView.hasFocus()) {
                        activity.searchTextView.showDropDown();
                    }

                }
            break;
            default:
                activity.drawerLayout.openDrawer(activity.navigationView);
        }
    }
}
