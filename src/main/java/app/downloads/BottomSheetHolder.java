package app.downloads;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;

/**
 * Keeps the fragment, the behavior and the view together. The fields are set once and have no
 * logic.
 */
public final class BottomSheetHolder {
    public final PreviousDownloadsFragment fragment;
    public final BottomSheetBehavior behavior;
    public final View view;

    public BottomSheetHolder(PreviousDownloadsFragment fragment, BottomSheetBehavior behavior, View view) {
        this.fragment = fragment;
        this.behavior = behavior;
        this.view = view;
    }
}
