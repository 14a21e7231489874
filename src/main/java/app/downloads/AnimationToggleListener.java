/*
 * Drives an expand or collapse animation on the ongoing-downloads fragment. When the animation
 * starts, the fragment's expanded flag is set and its expandable layout is opened in mode 0 or
 * closed in any other mode. When the animation ends, the flag is cleared and the arrow image is
 * turned to 90 or 0 degrees to match.
 */
package app.downloads;

import android.view.animation.Animation;

import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;

public final class AnimationToggleListener implements Animation.AnimationListener {
    public final int mode;
    public final OngoingDownloadLogsFragment fragment;

    public AnimationToggleListener(OngoingDownloadLogsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // In both modes the flag is false again once the animation ends, so it is true only while
        // an animation runs.
        switch (mode) {
            case 0:
                fragment.expanded = false;
                fragment.expanderImageView.setRotation(90);
                break;
            default:
                fragment.expanded = false;
                fragment.expanderImageView.setRotation(0);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                fragment.expanded = true;
                fragment.expandableLayout.setExpanded(true);
                break;
            default:
                fragment.expanded = true;
                fragment.expandableLayout.setExpanded(false);
                break;
        }
    }
}
