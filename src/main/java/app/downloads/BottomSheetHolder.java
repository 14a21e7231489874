package app.downloads;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;

/**
 * Keeps the fragment, the behavior and the view together. Registered as the sheet's callback:
 * hiding the sheet blanks the web view, which both web clients skip, so the last page's URL, title,
 * icon and collected items stay shown.
 */
public final class BottomSheetHolder extends BottomSheetBehavior.BottomSheetCallback {
    public final PreviousDownloadsFragment fragment;
    public final BottomSheetBehavior behavior;
    public final View view;

    public BottomSheetHolder(PreviousDownloadsFragment fragment, BottomSheetBehavior behavior, View view) {
        this.fragment = fragment;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && fragment.webView != null) {
            fragment.webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
