/*
 * Captures the theme's elevation overlay flag and colors, its surface color and the screen density
 * when constructed. Later theme or display changes are not reflected.
 */
package elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.dradaza.browser.R;

public final class ElevationOverlayConfig {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float density;
    /**
     * Math.round of this value gives 5.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005);

    public ElevationOverlayConfig(Context context) {
        // Missing theme attributes fall back to false and to color 0 instead of throwing.
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.overlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
