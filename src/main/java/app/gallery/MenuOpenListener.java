package app.gallery;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Shows the given popup menu on click. Action 0 and every other value behave the same.
 */
public final class MenuOpenListener implements View.OnClickListener {
    public final int action;
    public final PopupMenu menu;

    public MenuOpenListener(PopupMenu menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                menu.show();
                break;
            default:
                menu.show();
                break;
        }
    }
}
