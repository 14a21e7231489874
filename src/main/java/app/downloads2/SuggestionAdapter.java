/*
 * Shows suggestions in single-line drop-down rows, backed by the linked list it is given, which it
 * also exposes as items; filtering goes to SuggestionFilter.
 */
package app.downloads2;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import filter.SuggestionFilter;

import java.util.LinkedList;
import java.util.List;

public final class SuggestionAdapter extends ArrayAdapter implements Filterable {
    public final List items;

    public SuggestionAdapter(Context context,LinkedList items) {
        super(context, android.R.layout.simple_dropdown_item_1line,items);
        this.items = items;
    }

    @Override
    public final Filter getFilter() {
        // A new filter, given this adapter, is made on each call.
        return new SuggestionFilter(this);
    }
}
