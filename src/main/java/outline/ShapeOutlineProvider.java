package outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    public final Rect outlineRect = new Rect();
    public MaterialShapeDrawable shadowDrawable;
    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }
    @Override
    public final void getOutline(View view, Outline outline) {
        // With no shape appearance model the outline is left as the caller passed it.
        if (this.view.getShapeAppearanceModel() == null) {
            return;
        }
        // The drawable is built once from the model and reused on later calls.
        if (this.shadowDrawable == null) {
            this.shadowDrawable = new MaterialShapeDrawable(this.view.getShapeAppearanceModel());
        }
        // The reused rect means getOutline allocates nothing after the first call.
        // It is the view's content area: its bounds less the padding.
        this.outlineRect.set(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getWidth() - this.view.getPaddingRight(), this.view.getHeight() - this.view.getPaddingBottom());
        this.shadowDrawable.setBounds(this.outlineRect);
        this.shadowDrawable.getOutline(outline);
    }
}
