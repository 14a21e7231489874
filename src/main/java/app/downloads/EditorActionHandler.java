/*
 * Treats a search or done action, or an Enter key press, in a text field as a submit. In mode 0 it
 * clicks the search icon under a root view; in any other mode it loads the typed text in a
 * downloaded-files viewer's web view.
 */
package app.downloads;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int mode;

    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it; the mode decides
     * which cast applies.
     */
    public final KeyEvent.Callback target;


    public EditorActionHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (mode) {
            case 0:
                View rootView = (View) target;
                // && binds tighter than ||, so a key event counts only when it is an Enter
                // key-down. A search or done action counts even with no event at all.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    rootView.findViewById(R.id.ic_search).callOnClick();
                    handled = true;
                }

                break;
            default:
                ViewDownloadedFiles activity = (ViewDownloadedFiles) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    activity.webView.loadUrl(activity.searchTextView.getText().toString());
                    handled = true;
                }
                break;
        }
        // True consumes the action; any other action returns false so default handling runs.
        return handled;
    }
}
