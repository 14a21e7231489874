/*
 * Dispatches a click by kind. Kind 1 treats owner as an ImageAdapter and switches its fragment
 * from the thumbnail grid to the slider; every other kind does nothing.
 */
package app.listeners;

import android.view.View;

import app.gallery.ImageAdapter;
import app.gallery.ImageViewFragment;

/**
 * Kind 1 (ImageAdapter): a tap on a thumbnail swaps the grid for the slide pager, opened on that
 * image.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public ItemClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ImageViewFragment fragment = ((ImageAdapter) owner).fragment;
                fragment.gridView.setVisibility(View.GONE);
                fragment.sliderLayout.setVisibility(View.VISIBLE);
                // The position is the tapped thumbnail's index, and false jumps straight to that
                // page without a scroll animation.
                fragment.slider.setCurrentItem(position, false);
                break;
        }
    }
}
