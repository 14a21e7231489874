/*
 * Sets up a radio button with Material styling. The constructor wraps the context in the Material
 * theme overlay, reads the styled attributes, applies any explicit button tint and records whether
 * theme colours are wanted. When the view is attached and no tint is set, the theme-colour tint is
 * built once from the colour attributes, cached, and applied. setUseMaterialThemeColors switches
 * that tint on or off at any time.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.dradaza.browser.R;

import androidx.core.widget.CompoundButtonCompat;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * States in the order enabled and checked, enabled and unchecked, disabled and checked,
     * disabled and unchecked. A negative attribute means that state is absent, and each row pairs
     * by index with the colours built in getMaterialThemeColorsTintList.
     */
    public static final int[][] STATE_COLORS = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built the first time it is needed and then reused, so later theme changes don't alter it.
     */
    public ColorStateList materialTintList;
    /**
     * Read from XML in the constructor and used when the view is attached to a window.
     */
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The overlay wraps the context before super runs, so the getContext call below returns
        // the themed context and the attributes resolve against it.
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // An explicit button tint is applied only when present. Otherwise the button keeps the
        // tint it inherited.
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // TypedArray must be released after reading, and no attribute is read after this point.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int activatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each colour is layered over the surface colour at the given alpha. Enabled and
            // checked uses the activated colour at full strength, enabled and unchecked uses
            // on-surface at 0.54, and both disabled states use on-surface at 0.38.
            this.materialTintList = new ColorStateList(STATE_COLORS, new int[]{MaterialColors.layer(surfaceColor, activatedColor, 1.0f), MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f), MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f), MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f)});
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only fills in a tint when none is set, so an explicit buttonTint from the constructor
        // takes priority over theme colours.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean use) {
        this.useMaterialThemeColors = use;
        if (use) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false clears the button tint entirely, including an explicit tint applied
            // earlier.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
