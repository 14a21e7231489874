package app.dispatch;

import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/** Stand-in for appcompat's WindowDecorActionBar: the fields its hide listener reads. */
public class w0_2 {
    public boolean q;
    public View h;
    public ActionBarContainer e;
    public Object u;
    public Object k;
    public j.a_2 l;
    public ActionBarOverlayLayout d;
}
