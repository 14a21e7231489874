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
    public final Spinner spinner;


    public SpinnerSelectionListener(CreateDownloadFragment createdownloadfragment, Spinner spinner1,int k) {
        super();
        kind = k;
        fragment = createdownloadfragment;
        spinner = spinner1;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        switch (kind)
        {
        default:
        {
            Context context = spinner.getContext();
            int j = CreateDownloadFragment.DEFAULT_KIND;
            fragment.getClass();
            // The key is the spinner id as text, and the value is the position, not the item.
            // Reordering an array changes what a stored position means. apply writes
            // asynchronously.
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).edit().putInt(String.valueOf(spinner.getId()), i).apply();
            return;
            }

        case 1:
            break;
        }
        Context context1 = spinner.getContext();
        int k = CreateDownloadFragment.DEFAULT_KIND;
        fragment.getClass();
        context1.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context1), 0).edit().putInt(String.valueOf(spinner.getId()), i).apply();
    }


    /**
     * Nothing selected keeps the last stored position.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
