/*
 * Supplies spinner items and sets the TextView of each closed-spinner item to end gravity, so the
 * values line up at the end edge. Both alignment codes give the same result. Drop-down rows come
 * from ArrayAdapter's own getDropDownView and keep their default alignment.
 */
package app.downloads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class RightAlignedSpinnerAdapter extends ArrayAdapter
{

    public final int alignment;

    public RightAlignedSpinnerAdapter(Context context, Object items[], int alignment)
    {
        // The platform simple_spinner_item layout has a TextView root, so the instanceof checks
        // pass for these rows.
        super(context, android.R.layout.simple_spinner_item, items);
        this.alignment = alignment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        switch (alignment)
        {
        default:
        {
            View itemView = super.getView(position, convertView, parent);
            // gravity end
            if(itemView instanceof TextView)
                ((TextView)itemView).setGravity(Gravity.END);
            return itemView;
            }

        case 1:
            break;
        }
        View itemView = super.getView(position, convertView, parent);
        if(itemView instanceof TextView)
            ((TextView)itemView).setGravity(Gravity.END);
        return itemView;
    }
}
