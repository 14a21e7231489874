package app.gallery;

import android.view.View;

public final class ScaleTransformer implements g5.m_2 {
    @Override
    public final void a(View page, float position) {
        int currentItem = ImageViewFragment.DEFAULT_INDEX;
        // Scale is 1.0 at position 0 and falls linearly to 0.85 at |position| 1.
        float r = 0.85f + ((1 - Math.abs(position)) * 0.15f);
        page.setScaleY(r);
    }
}
