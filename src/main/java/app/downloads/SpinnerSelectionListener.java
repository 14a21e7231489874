/*
 * Remembers a spinner's choice so that CreateDownloadFragment can restore it. Each selection
 * writes the position, and the fragment reads the same key when it builds the spinner. Both kinds
 * write in the same way.
 */
package app.downloads;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

// Stores the selected position in the default shared preferences, keyed by the spinner's id
public final class SpinnerSelectionListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    public final int kind;
    public final CreateDownloadFragment fragment;
    /**
     * Its id is the preference key, so two spinners with the same id would share one stored
     * position.
     */
    public final Spinner spinner;


    public SpinnerSelectionListener(CreateDownloadFragment fragment, Spinner spinner,int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        switch (kind)
        {
        default:
        {
            Context context = spinner.getContext();
            fragment.getClass();
            // apply() writes to disk asynchronously, so the selection does not block, and the key
            // string has to match the one read when the spinner is set up.
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit().putInt(String.valueOf(spinner.getId()), position).apply();
            return;
            }

        case 1:
            break;
        }
        Context context = spinner.getContext();
        fragment.getClass();
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit().putInt(String.valueOf(spinner.getId()), position).apply();
    }


    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }
}
