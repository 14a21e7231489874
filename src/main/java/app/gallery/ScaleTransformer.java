/*
 * Scales each slider page's height from full size at the centre, position 0, down to 0.85 one page
 * away, position ±1.
 */
package app.gallery;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScaleTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        float scale = 0.85f + ((1 - Math.abs(position)) * 0.15f);
        page.setScaleY(scale);
    }
}
