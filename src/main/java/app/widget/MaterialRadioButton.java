package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import attrs.StyleableArrays;

import com.google.android.gms.internal.measurement.m3_2;
import com.dradaza.browser.R;

import compat.ButtonTintCompat;

import res.ResourceHelper;

import styling.AttrReader;

import theme.ThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Each row pairs with the color at the same index in the tint list below. A negative attribute
     * means that state is absent. ColorStateList takes the first row that matches, so the rows are
     * listed from most to least specific.
     */
    public static final int[][] STATE_COLORS = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The context is wrapped before super, so getContext() below and the attributes read from
        // it resolve against the overlay theme.
        super(ThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context themedContext = getContext();
        TypedArray attributes = AttrReader.obtainAttributes(themedContext, attributeSet, StyleableArrays.RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // An explicit tint at index 0 is applied only when present. Otherwise the button keeps the
        // tint it inherited.
        if (attributes.hasValue(0)) {
            ButtonTintCompat.setButtonTintList(this, ResourceHelper.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // The TypedArray must not be read after recycle.
        attributes.recycle();
    }

    /**
     * Built on first use and cached for this view. Later calls reuse the same list, even if theme
     * attributes change.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int activatedColor = m3_2.o(this, R.attr.colorControlActivated);
            int onSurfaceColor = m3_2.o(this, R.attr.colorOnSurface);
            int surfaceColor = m3_2.o(this, R.attr.colorSurface);
            // The colors follow STATE_COLORS order: enabled+checked uses the activated color at
            // 1.0, enabled+unchecked uses on-surface at 0.54, and both disabled states use
            // on-surface at 0.38.
            this.materialTintList = new ColorStateList(STATE_COLORS, new int[]{m3_2.v(surfaceColor, 1.0f, activatedColor), m3_2.v(surfaceColor, 0.54f, onSurfaceColor), m3_2.v(surfaceColor, 0.38f, onSurfaceColor), m3_2.v(surfaceColor, 0.38f, onSurfaceColor)});
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The material tint is applied only when no other tint is set, so a tint given in XML is
        // kept.
        if (this.useMaterialThemeColors && ButtonTintCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean use) {
        this.useMaterialThemeColors = use;
        if (use) {
            ButtonTintCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning this off clears the tint to null. It does not restore any earlier tint.
            ButtonTintCompat.setButtonTintList(this, null);
        }
    }
}
