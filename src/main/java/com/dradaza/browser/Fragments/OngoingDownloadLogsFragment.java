/*
 * Shows the progress of a running download. It displays the target directory, size, and counts of
 * files found, downloaded and failed, plus a list of entries through a DownloadAdapter. Buttons
 * let the user cancel, view errors, open the directory and view images and videos. onCreateView
 * inflates the layout, stores every widget in a public field and wires listeners that receive this
 * fragment plus an action index, so those listeners work through the fields. The host activity and
 * download session fall back to stored values, or to SaveOfflineActivity's shared reference, when
 * the fragment's own are null.
 */
package com.dradaza.browser.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.AnimationToggleListener;
import app.downloads.DownloadAdapter;
import app.downloads.MultiActionClickListener;
import app.downloads.OngoingLogsClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dradaza.browser.Application;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.cachapa.expandablelayout.ExpandableLayout;


import download.DownloadSession;

public class OngoingDownloadLogsFragment extends Fragment {

    @Keep
    public OngoingDownloadLogsFragment() {
    }

    /**
     * Holds the adapter for code outside this class. Each onCreateView sets a new adapter, so a
     * recreated view replaces the previous one.
     */
    public final AtomicReference adapterRef = new AtomicReference();
    public MaterialTextView directoryText,
            fileSizeText,
            filesDiscoveredText,
            filesDownloadedText,
            errorCountText;
    public MaterialButton cancelButton,
            viewErrorsButton;
    public Map logEntries;
    public ExpandableLayout expandableLayout;
    public ImageView expanderImageView;
    /**
     * None of these flags is written in this class; they start false for each new fragment
     * instance.
     */
    public boolean expanded = false,
            errorsShown = false,
            loaded = false;
    public DownloadSession downloadStore;
    public MaterialButton openDirectoryButton;
    public Activity hostActivity;
    public long lastUpdate = 0L;

    /**
     * Uses binary thresholds and two decimals: 512 gives "512 B", 1536 gives "1.50 KB", 3145728
     * gives "3.00 MB". Anything from 1 MiB upward stays in MB, so 5 GiB prints as "5120.00 MB".
     * Negative values fall into the first branch and print as bytes. String.format uses the
     * default locale, which applyEnglishLocale sets to English, so the decimal separator is a dot.
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            double kilobytes = bytes / 1024.0;
            return String.format("%.2f KB", kilobytes);
        } else {
            double megabytes = bytes / (1024.0 * 1024.0);
            return String.format("%.2f MB", megabytes);
        }
    }

    /**
     * Returns getActivity() when it is non-null and otherwise the stored hostActivity. It can still return
     * null when both are unset.
     */
    public final Activity getHostActivity() {
        final Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        return hostActivity;
    }

    /**
     * Prefers the session set on this fragment; otherwise it reads SaveOfflineActivity's shared
     * reference, which can also hold null.
     */
    public final DownloadSession getDownloadStore() {
        final DownloadSession store = downloadStore;
        if (store != null) {
            return store;
        }
        return (DownloadSession) SaveOfflineActivity.downloadStateRef.get();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Log.d("OngoingDownloadLogs", "onCreateView");

        final View view = layoutInflater.inflate(R.layout.fragment_ongoing_download_logs_2, viewGroup, false);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // requireContext() throws if the fragment is not attached, so the view can only be built
        // while attached. The adapter gets the session resolved at this moment.
        this.adapterRef.set(new DownloadAdapter(this, requireContext(), getDownloadStore()));
        recyclerView.setAdapter((DownloadAdapter) this.adapterRef.get());
        recyclerView.setNestedScrollingEnabled(true);

        directoryText = view.findViewById(R.id.directory);
        fileSizeText = view.findViewById(R.id.filesize);

        filesDiscoveredText = view.findViewById(R.id.files_discovered);
        filesDownloadedText = view.findViewById(R.id.files_downloaded);
        errorCountText = view.findViewById(R.id.error_count);

        (cancelButton = view.findViewById(R.id.cancel)).setOnClickListener(new OngoingLogsClickListener(
                this,
                0
        ));
        // Cleared on every view creation, so entries from an earlier view are dropped.
        logEntries = null;

        (viewErrorsButton = view.findViewById(R.id.view_errors)).setOnClickListener(new OngoingLogsClickListener(this, 1));

        // Expandable view
        expandableLayout = view.findViewById(R.id.expandable_layout);

        // One rotation animation each for expanding and shrinking, with AnimationToggleListener
        // indices 0 and 1. The expander's click listener receives both, shrink first, with mode 1.
        Animation animationToExpand = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_imageview_90);
        Animation animationToShrink = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_imageview_90_anticlockwise);


        expanderImageView = view.findViewById(R.id.expander_imageview);


        animationToExpand.setAnimationListener(new AnimationToggleListener(this, 0));
        animationToShrink.setAnimationListener(new AnimationToggleListener(this, 1));

        expanderImageView.setOnClickListener(new MultiActionClickListener(this, animationToShrink, animationToExpand, 1));

        // OngoingLogsClickListener is shared by four buttons and told apart by its index: 0 for
        // cancel, 1 for view errors, 2 here, 3 for images and videos.
        openDirectoryButton = view.findViewById(R.id.open_directory);
        openDirectoryButton.setOnClickListener(new OngoingLogsClickListener(
                this,
                2
        ));

        view.findViewById(R.id.view_images_videos).setOnClickListener(new OngoingLogsClickListener(this, 3));

        // Applied to both contexts after inflation, since the view's context can be a different
        // object from requireContext().
        Application.applyEnglishLocale(requireContext());
        Application.applyEnglishLocale(view.getContext());

        return view;
    }
}
