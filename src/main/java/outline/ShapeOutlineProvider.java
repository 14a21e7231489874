package outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.OutlineShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    public final Rect outlineRect = new Rect();
    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }
    @Override
    public final void getOutline(View view, Outline outline) {
        // With view.L null the outline is left as the caller passed it.
        if (this.view.L == null) {
            return;
        }
        // K is built once from L and reused on later calls.
        if (this.view.K == null) {
            this.view.K = new OutlineShapeDrawable(this.view.L);
        }
        // The reused rect means getOutline allocates nothing after the first call.
        this.view.E.round(this.outlineRect);
        this.view.K.setBounds(this.outlineRect);
        this.view.K.getOutline(outline);
    }
}
