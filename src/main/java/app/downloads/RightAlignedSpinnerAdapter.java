package app.downloads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Only the closed spinner view gets end gravity. Drop-down rows come from getDropDownView and keep
 * their own alignment. Both alignment values behave the same.
 */
public final class RightAlignedSpinnerAdapter extends ArrayAdapter
{

    public final int alignment;

    public RightAlignedSpinnerAdapter(Context context, Object aobj[], int i1)
    {
        super(context, android.R.layout.simple_spinner_item, aobj);
        alignment = i1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        switch (alignment)
        {
        default:
        {
            View view2 = super.getView(i, view, viewgroup);
            // gravity end
            if(view2 instanceof TextView)
                ((TextView)view2).setGravity(8388613);
            return view2;
            }

        case 1:
            break;
        }
        View view1 = super.getView(i, view, viewgroup);
        if(view1 instanceof TextView)
            ((TextView)view1).setGravity(8388613);
        return view1;
    }
}
