package app.dispatch;

import android.graphics.Typeface;

/** Stand-in for androidx.core's ResourcesCompat.FontCallback: told when a font is ready. */
public abstract class b_2 {
    public abstract void e(Typeface typeface);
}
