package app.gallery;

import android.view.View;

/**
 * Action 0 passes the current item plus one to slider.setCurrentItem, action 1 passes the current item minus
 * one, and any other value shows the fragment's popup menu.
 */
public final class PagerButtonListener implements View.OnClickListener {
    public final int action;
    public final ImageViewFragment fragment;

    public PagerButtonListener(ImageViewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.slider.setCurrentItem(fragment.slider.getCurrentItem() + 1, true);
                break;
            case 1:
                fragment.slider.setCurrentItem(fragment.slider.getCurrentItem() - 1, true);
                break;
            default:
                fragment.menu.show();
                break;
        }
    }
}
