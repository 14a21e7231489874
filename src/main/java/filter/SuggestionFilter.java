/*
 * Narrows an adapter's suggestions to those containing the typed text. Android calls
 * performFiltering off the UI thread and then publishResults on it, so the search works only on
 * the private copy and touches the adapter only when publishing.
 */
package filter;

import android.widget.Filter;

import app.downloads2.SuggestionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps its own copy of the suggestions, because the adapter's list is the one each result
 * replaces. A suggestion matches when it contains the typed text, ignoring case; no text matches
 * all.
 */
public final class SuggestionFilter extends Filter {
    public final SuggestionAdapter adapter;
    public final List all;

    public SuggestionFilter(SuggestionAdapter adapter) {
        this.adapter = adapter;
        // The copy is taken once, at construction, so items added to the adapter later are never
        // searched.
        this.all = new ArrayList(adapter.items);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList matches = new ArrayList();
        // Both sides are lowercased with Locale.ROOT so the match does not depend on the device
        // language; a null constraint becomes "", which every string contains. Example: "WiKi"
        // becomes "wiki" and matches "en.wikipedia.org".
        String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        for (Object item : all) {
            if (item.toString().toLowerCase(Locale.ROOT).contains(typed)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Notification is turned off so that clear and addAll do not each trigger a refresh; one
        // notifyDataSetChanged is sent after both.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll((List) results.values);
        adapter.notifyDataSetChanged();
    }
}
