/*
 * A click listener whose onClick does nothing, for views that need a listener set.
 */
package app.gallery;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // do nothing
    }
}
