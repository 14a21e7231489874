/*
 * Casts the target to PreviousDownloadsFragment on every click and starts the system locale
 * settings screen from it. A target of any other type makes the click throw ClassCastException.
 */
package app.dispatch;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;

/**
 * Click listener chosen by index. Index 6 is the home tab's language button: it opens the
 * device's language settings.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((PreviousDownloadsFragment) target).startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
    }
}
