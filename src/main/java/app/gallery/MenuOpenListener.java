package app.gallery;

import android.view.View;
import android.widget.PopupMenu;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;

/**
 * Shows the given popup menu on click. Action 0 and every other value behave the same; they differ
 * only in which default constant is read first.
 */
public final class MenuOpenListener implements View.OnClickListener {
    public final int action;
    public final PopupMenu menu;

    public MenuOpenListener(PopupMenu menu1, int i) {
        action = i;
        menu = menu1;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        PopupMenu popupMenu = menu;
        switch (i) {
            case 0:
                int i2 = LocalImageAndVideoViewer.DEFAULT_VALUE;
                popupMenu.show();
                break;
            default:
                int i3 = ViewDownloadedFiles.DEFAULT_MENU_ACTION;
                popupMenu.show();
                break;
        }
    }
}
