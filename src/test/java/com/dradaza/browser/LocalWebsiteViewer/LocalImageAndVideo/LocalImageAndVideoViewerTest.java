/*
 * Builds a saved site whose document maps content URIs, under the folder picker's tree, to the
 * URLs the files came from. It opens LocalImageAndVideoViewer for that site and checks how the
 * files are sorted: two images, one video, and the HTML page left out of both. It then switches to
 * the video list through the overflow popup and back. Finally it taps the second image to check
 * that the grid gives way to the pager, opened at that image.
 */
package com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.R;
import com.squareup.picasso.PicassoProvider;

import app.model.DocumentStore;

import device.FolderDocumentsProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import storage.StoredDocument;

@RunWith(RobolectricTestRunner.class)
public class LocalImageAndVideoViewerTest {
    @Test
    public void viewerSortsASavedSiteIntoImagesAndVideosAndOpensThePager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: the manifest's providers, and the device storage that holds the saved files.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        FolderDocumentsProvider storage = Robolectric.setupContentProvider(FolderDocumentsProvider.class, FolderDocumentsProvider.AUTHORITY);
        // pickerAnswer's data is the tree URI a folder picker would return. The files' document
        // URIs are built under it so the viewer can open them through the provider.
        Uri tree = FolderDocumentsProvider.pickerAnswer().getData();
        // The document ID is repeated in its __id field, and the intent extra below uses the same
        // value to find the document.
        StoredDocument site = new StoredDocument("1700000000000");
        site.put("1700000000000", "__id");
        site.put("Example", "_title");
        // Two images, one video and one page are saved, so the expected split is 2 images and 1
        // video, with index.html in neither list.
        for (String name : new String[] {"a.png", "b.jpg", "clip.mp4", "index.html"}) {
            File file = new File(storage.directory(), "Example/" + name);
            file.getParentFile().mkdirs();
            // A single byte is enough for each file to exist with content in the provider's
            // directory.
            Files.write(file.toPath(), new byte[] {1});
            Uri saved = DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Example/" + name);
            // Records each saved file's content URI together with the source URL.
            site.putString(saved.toString(), "https://example.com/" + name);
        }
        // The document must be stored before the activity starts, because the viewer looks it up
        // by the __id extra when it opens.
        new DocumentStore().database.save(site, false);

        Intent intent = new Intent(app, LocalImageAndVideoViewer.class).putExtra("__id", "1700000000000");
        LocalImageAndVideoViewer viewer = Robolectric.buildActivity(LocalImageAndVideoViewer.class, intent).setup().visible().get();
        // The scan waits two seconds on the viewer's own thread before it sorts the files.
        for (int i = 0; i < 100 && viewer.imageFragment == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecyclerView grid = viewer.imageFragment.gridView;
        assertEquals(2, grid.getAdapter().getItemCount());
        // The title carries the count: 2 images give "View images (2)".
        assertEquals("View images (2)", ((TextView) viewer.findViewById(R.id.title_text_view)).getText().toString());

        viewer.findViewById(R.id.menu_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is invoked directly with the menu item, instead of tapping a
        // shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.view_videos));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.VideoFragment).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.ImageFragment).getVisibility());
        assertEquals(1, viewer.videoFragment.videoAdapter.getItemCount());
        // The menu item's title carries the video count as well: one .mp4 file gives "View videos
        // (1)".
        assertEquals("View videos (1)", menu.getMenu().findItem(R.id.view_videos).getTitle().toString());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.view_images));
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position 1 is the second image, so the pager must open at index 1 rather than 0.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, viewer.imageFragment.sliderLayout.getVisibility());
        assertEquals(1, viewer.imageFragment.slider.getCurrentItem());
    }
}
