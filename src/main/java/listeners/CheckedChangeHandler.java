/*
 * Writes the box's state to the default preferences file, read by name through the fragment's host
 * activity. The value is the inverse of the tick: ticking stores false and unticking stores true
 * again.
 */
package listeners;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;

/**
 * Check-box listener chosen by kind. Kind 1 is the "don't show again" box of the download-started
 * dialog: a ticked box stops the dialog from showing on later downloads.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = ((OngoingDownloadLogsFragment) target).getHostActivity();
        // The key is used as it stands; any reader of this setting must use the same key and the
        // same file.
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
                .putBoolean("KEY_SHOW_BEST_EXPERIENCE_REQUIREMENTS_DIALOG", !isChecked)
                .apply();
    }
}
