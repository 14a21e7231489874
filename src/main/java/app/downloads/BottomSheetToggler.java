/*
 * Click listener that flips a bottom sheet between collapsed and expanded; both mode values take
 * the same path.
 */
package app.downloads;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetToggler implements View.OnClickListener {
    public final int mode;
    public final BottomSheetBehavior behavior;

    public BottomSheetToggler(BottomSheetBehavior behavior, int mode) {
        this.mode = mode;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View v) {
        // Only a collapsed sheet expands, and any other state, including hidden or settling, is
        // sent to collapsed. So a click on a hidden sheet brings it back collapsed rather than
        // expanded.
        switch (mode) {
            case 0:
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            default:
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
        }
    }
}
