package app.textscale;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Stand-in for material's ViewUtils.OnApplyWindowInsetsListener: insets with the view's initial padding. */
public interface InsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ViewPadding initialPadding);
}
