package app.gallery;

import android.view.View;

/**
 * Action 0 passes the current item plus one to slider.setCurrentItem, action 1 passes the current item minus
 * one, and any other value shows the fragment's popup menu.
 */
public final class PagerButtonListener implements View.OnClickListener {
    public final int action;
    public final ImageViewFragment fragment;

    public PagerButtonListener(ImageViewFragment fragment1, int i) {
        action = i;
        fragment = fragment1;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        ImageViewFragment fragment1 = fragment;
        switch (i) {
            case 0:
                fragment1.slider.setCurrentItem(fragment1.slider.getCurrentItem() + 1, true);
                break;
            case 1:
                fragment1.slider.setCurrentItem(fragment1.slider.getCurrentItem() - 1, true);
                break;
            default:
                fragment1.menu.show();
                break;
        }
    }
}
