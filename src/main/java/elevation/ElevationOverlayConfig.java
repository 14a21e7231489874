package elevation;

import android.content.Context;

import com.google.android.gms.internal.measurement.m3_2;
import com.dradaza.browser.R;

import app.textscale.ThemeUtils;

public final class ElevationOverlayConfig {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float density;
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005);

    public ElevationOverlayConfig(Context context) {
        boolean enabled = ThemeUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int color = m3_2.n(context, R.attr.elevationOverlayColor, 0);
        int accentColor = m3_2.n(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = m3_2.n(context, R.attr.colorSurface, 0);
        float screenDensity = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = enabled;
        this.overlayColor = color;
        this.overlayAccentColor = accentColor;
        this.surfaceColor = surface;
        this.density = screenDensity;
    }
}
