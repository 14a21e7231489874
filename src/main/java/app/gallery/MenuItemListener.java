/*
 * Handles the viewer's popup menu. The images and videos items work as a pair: they toggle which
 * fragment is visible and set the title to that map's size. The show-file-name item toggles
 * captions in the adapter of the fragment that is showing.
 */
package app.gallery;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo.LocalImageAndVideoViewer;
import com.dradaza.browser.R;

import java.util.HashMap;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final LocalImageAndVideoViewer viewer;
    public final PopupMenu menu;
    public final HashMap imageMap;
    public final HashMap videoMap;

    public MenuItemListener(LocalImageAndVideoViewer viewer, PopupMenu menu, HashMap imageMap, HashMap videoMap) {
        this.viewer = viewer;
        this.menu = menu;
        this.imageMap = imageMap;
        this.videoMap = videoMap;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Either item flips both check marks, so they stay opposite when exactly one was checked
        // before; tapping either one switches the view.
        if (item.getItemId() == R.id.view_images | item.getItemId() == R.id.view_videos) {
            menu.getMenu().findItem(R.id.view_images).setChecked(!menu.getMenu().findItem(R.id.view_images).isChecked());
            menu.getMenu().findItem(R.id.view_videos).setChecked(!menu.getMenu().findItem(R.id.view_videos).isChecked());
            if (menu.getMenu().findItem(R.id.view_images).isChecked()) {
                viewer.findViewById(R.id.ImageFragment).setVisibility(View.VISIBLE);
                viewer.findViewById(R.id.VideoFragment).setVisibility(View.GONE);
                // The title gets the count of the map whose fragment is now visible, for example
                // 12 for twelve images.
                viewer.updateTitle(imageMap.size());
            } else {
                viewer.findViewById(R.id.ImageFragment).setVisibility(View.GONE);
                viewer.findViewById(R.id.VideoFragment).setVisibility(View.VISIBLE);
                viewer.updateTitle(videoMap.size());
            }
        } else if (item.getItemId() == R.id.show_file_name) {
            // The new check state is copied into the visible adapter's showFileName, and
            // notifyDataSetChanged rebinds every row so captions appear or hide.
            item.setChecked(!item.isChecked());
            if (menu.getMenu().findItem(R.id.view_images).isChecked()) {
                ImageViewFragment fragment = viewer.imageFragment;
                boolean showFileName = item.isChecked();
                ImageAdapter adapter = fragment.gridAdapter;
                adapter.showFileName = showFileName;
                adapter.notifyDataSetChanged();
            } else if (menu.getMenu().findItem(R.id.view_videos).isChecked()) {
                VideoViewFragment fragment = viewer.videoFragment;
                boolean showFileName = item.isChecked();
                VideoAdapter adapter = fragment.videoAdapter;
                adapter.showFileName = showFileName;
                adapter.notifyDataSetChanged();
            }
        }
        // Returning true marks every click as handled, including items not matched above.
        return true;
    }
}
