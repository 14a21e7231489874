/*
 * Activity that sorts a saved site's media into image and video Uri maps on a one-thread executor,
 * then shows them in two fragments on one screen. onCreate looks up the site's stored profile and
 * queues ViewerActionTask, then MediaScanTask. MediaScanTask receives the same two maps that the
 * popup menu's listener holds. initializeFragments turns those maps into Uri lists for the
 * fragments, shows the image side first, and only then connects the menu button. onDestroy
 * interrupts the executor, and isDestroyed drops results that arrive late.
 */
package com.dradaza.browser.LocalWebsiteViewer.LocalImageAndVideo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dradaza.browser.Application;
import com.dradaza.browser.R;

import app.dispatch.BaseActivity;
import app.gallery.CollectorConsumer;
import app.gallery.ImageViewFragment;
import app.gallery.MediaScanTask;
import app.gallery.MenuItemListener;
import app.gallery.MenuOpenListener;
import app.gallery.ResultUpdateTask;
import app.gallery.VideoViewFragment;
import app.gallery.ViewerActionTask;
import app.model.DocumentStore;

import crash.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.StoredDocument;

/**
 * Shows the images and videos of one saved site, whose document id comes in the extra "__id".
 * The site's files are sorted by name on a single background thread; the fragments are built
 * when the last file is sorted.
 */
public class LocalImageAndVideoViewer extends BaseActivity {
    public ImageViewFragment imageFragment;
    public VideoViewFragment videoFragment;
    public TextView titleView;
    public LinearProgressIndicator progressBar;
    // One thread, so the file checks fill the plain HashMaps one after another.
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The file's display name from its provider, or the Uri's last path segment when the
     * provider gives none.
     */
    public static String getDisplayName(Context context, Uri uri) {
        // try-with-resources closes the cursor. A null cursor, no row, a null name or any query
        // exception all fall through to the Uri's last path segment.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return uri.getLastPathSegment();
    }

    /**
     * Runs on the UI thread once every file is sorted: puts one fragment per list into its
     * container, shows the images and opens the menu to the user.
     */
    public static void initializeFragments(LocalImageAndVideoViewer viewer, PopupMenu menu, HashMap imageMap, HashMap videoMap) {
        // Skips all UI work when the scan finishes after the activity is already gone.
        if (viewer.isDestroyed()) {
            return;
        }
        ArrayList<Uri> images = new ArrayList<>();
        // CollectorConsumer kinds 0 and 1 gather each map into a Uri list, because the fragments
        // read a parcelable ArrayList from their arguments.
        imageMap.forEach(new CollectorConsumer(0, images));
        ArrayList<Uri> videos = new ArrayList<>();
        videoMap.forEach(new CollectorConsumer(1, videos));

        Bundle imageArguments = new Bundle();
        imageArguments.putParcelableArrayList("HashMap", images);
        viewer.imageFragment = new ImageViewFragment();
        viewer.imageFragment.setArguments(imageArguments);
        Bundle videoArguments = new Bundle();
        videoArguments.putParcelableArrayList("HashMap", videos);
        viewer.videoFragment = new VideoViewFragment();
        viewer.videoFragment.setArguments(videoArguments);
        // The transaction completes before the next lines run, and the state-loss variant does not
        // throw if the activity's state was already saved.
        viewer.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ImageFragment, viewer.imageFragment)
                .replace(R.id.VideoFragment, viewer.videoFragment)
                .commitNowAllowingStateLoss();

        viewer.findViewById(R.id.ImageFragment).setVisibility(View.VISIBLE);
        // Images are shown first and the video container stays hidden; updateTitle reads this
        // visibility to choose the title text.
        viewer.findViewById(R.id.VideoFragment).setVisibility(View.GONE);
        viewer.updateTitle(imageMap.size());
        viewer.progressBar.setVisibility(View.GONE);
        // The menu reads the fragments' adapters, so it opens only from here on.
        viewer.findViewById(R.id.menu_more).setOnClickListener(new MenuOpenListener(menu, 0));
        viewer.runOnUiThread(new ResultUpdateTask(viewer, menu, imageMap, videoMap));
    }

    /**
     * Titles the screen with the list shown and its size.
     */
    public void updateTitle(int count) {
        // The title follows whichever container is visible. For example, with images shown and a
        // count of 12, the text is the view_images string followed by " (12)".
        boolean images = findViewById(R.id.ImageFragment).getVisibility() == View.VISIBLE;
        titleView.setText(getString(images ? R.string.view_images : R.string.view_videos) + " (" + count + ")");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.applyEnglishLocale(this);
        setContentView(R.layout.activity_local_image_and_video_viewer);
        ErrorReporter.getInstance().setCustomKey("UsedLocalImageAndVideoViewer", true);

        titleView = findViewById(R.id.title_text_view);
        progressBar = findViewById(R.id.linear_progress_bar);
        // The same two maps go to the menu listener and to the scan task, so the menu acts on
        // whatever the scan has filled.
        HashMap imageMap = new HashMap();
        HashMap videoMap = new HashMap();
        PopupMenu menu = new PopupMenu(this, findViewById(R.id.menu_more));
        menu.inflate(R.menu.popup_menu_local_image_and_video_viewer);
        menu.setOnMenuItemClickListener(new MenuItemListener(this, menu, imageMap, videoMap));

        StoredDocument profile = new DocumentStore().database.findProfile(getIntent().getStringExtra("__id"));
        // The single-thread executor runs ViewerActionTask to completion before MediaScanTask
        // starts, in the order they were submitted.
        executor.execute(new ViewerActionTask(this, 0));
        executor.execute(new MediaScanTask(this, profile, executor, imageMap, videoMap, progressBar, menu));
    }

    /**
     * Back from the image pager returns to the grid; otherwise it leaves the viewer.
     */
    @Override
    public void onBackPressed() {
        // The null checks cover a back press that comes before initializeFragments has created the
        // fragment, or before the fragment's view has bound sliderLayout.
        if (imageFragment != null && imageFragment.sliderLayout != null
                && imageFragment.sliderLayout.getVisibility() == View.VISIBLE) {
            imageFragment.sliderLayout.setVisibility(View.GONE);
            imageFragment.gridView.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running scan and drops queued tasks, so no work continues for a
        // closed screen.
        executor.shutdownNow();
        super.onDestroy();
    }
}
