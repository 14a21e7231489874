/*
 * Click listener for the previous-downloads fragment. Mode 0 launches the billing screen. Any
 * other mode opens a file chooser for the fragment's web view, but only once autoLoad is true. A
 * failure inside the chooser is reported and shown as a toast.
 */
package app.downloads;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.support.FileActions;
import app.work.FragmentCallback;
import crash.ErrorReporter;
import com.dradaza.browser.BillingManager.BillingActivity;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.R;

/**
 * Consolidated click handler for PreviousDownloadsFragment.
 * Mode 0 — Opens the billing screen
 * Other modes — File chooser (with autoLoad check)
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int mode;
    public final PreviousDownloadsFragment fragment;

    public ViewClickHandler(PreviousDownloadsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context;
        switch (mode) {
            case 0:
                BillingActivity.launch(fragment.getActivity());
                break;

            default:
                // While autoLoad is false, the click only shows a long wait message and does
                // nothing else.
                if (!fragment.autoLoad) {
                    Toast.makeText(fragment.getContext(),
                            fragment.getString(R.string.please_wait_for_webpage_to_finish_loading),
                            Toast.LENGTH_LONG).show();
                } else {
                    context = fragment.getContext();
                    try {
                        // The fragment and context are passed to chooseFile again inside a
                        // FragmentCallback with code 24. Any exception is reported, printed and
                        // shown with its message in a long toast rather than escaping the
                        // listener.
                        FileActions.chooseFile(
                                context,
                                fragment.webView,
                                new FragmentCallback(fragment, context, 24)
                        );
                    } catch (Exception ex) {
                        ErrorReporter.getInstance().report(ex);
                        ex.printStackTrace();
                        Toast.makeText(fragment.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
