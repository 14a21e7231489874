/*
 * Handles clicks for four screens, with mode selecting how the three stored references are cast
 * and used. Mode 0 reads request extras from a dialog field into the create-download session. Mode
 * 1 animates the expander icon of the ongoing-download log. Mode 2 loads a URL, or a web search
 * for the text, into the previous-downloads web view. Every other mode sends the ReviewUs feedback
 * by email.
 */
package app.downloads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.dradaza.browser.Fragments.OngoingDownloadLogsFragment;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import androidx.appcompat.app.AlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * owner is the fragment or the ReviewUs activity; secondRef and thirdRef hold the per-mode
     * views or objects that onClick casts.
     */
    public final Object owner;
    public final Object secondRef;
    public final Object thirdRef;

    /**
     * The mode given here must match the objects passed, since onClick casts them without checks.
     */
    public MultiActionClickListener(Fragment fragment, Object second, Object third, int mode) {
        this.mode = mode;
        this.owner = fragment;
        this.secondRef = second;
        this.thirdRef = third;
    }

    /**
     * Mode 3 has no case of its own and runs the default branch.
     */
    public MultiActionClickListener(AlertDialog dialog, TextInputEditText editText, ReviewUs reviewUs) {
        this.mode = 3;
        this.owner = reviewUs;
        this.secondRef = dialog;
        this.thirdRef = editText;
    }

    @Override
    public void onClick(final View v) {
        final CreateDownloadFragment createDownloadFragment;
        final OngoingDownloadLogsFragment logsFragment;
        final PreviousDownloadsFragment myDownloadsFragment;
        final ReviewUs reviewUs;
        switch (mode) {
            default: {
                reviewUs = (ReviewUs) owner;
                final TextInputEditText editText = (TextInputEditText) thirdRef;
                final AlertDialog dialog = (AlertDialog) secondRef;
                String feedback = editText.getText().toString();
                // Empty feedback keeps the dialog open and brings up the keyboard and a toast
                // instead of sending.
                if (feedback.isEmpty()) {
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) reviewUs.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    Toast.makeText(reviewUs, reviewUs.getString(R.string.pleas_provide_feedback), Toast.LENGTH_LONG).show();
                } else {
                    // The flag is saved before the mail app opens, so it is set even if the user
                    // never sends the mail.
                    reviewUs.prefsEditor.putBoolean("reviewdone", true).apply();
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for : " + reviewUs.getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, feedback);
                    sendIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 183837 is the request code that comes back with the result of this call.
                    reviewUs.startActivityForResult(sendIntent, 183837);
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                myDownloadsFragment = (PreviousDownloadsFragment) owner;
                final EditText editText = (EditText) secondRef;
                final BottomSheetBehavior behavior = (BottomSheetBehavior) thirdRef;
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(myDownloadsFragment.getString(R.string.search_can_t_be_empty));
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) myDownloadsFragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // Valid URLs load directly; other text becomes a search query. For example,
                    // "cats and dogs" loads q=cats+and+dogs.
                    if (URLUtil.isValidUrl(editText.getText().toString())) {
                        myDownloadsFragment.webView.loadUrl(editText.getText().toString());
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        try {
                            String url = "https://www.google.com/search?q=" + URLEncoder.encode(editText.getText().toString(), "UTF-8");
                            myDownloadsFragment.webView.loadUrl(url);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } catch (UnsupportedEncodingException e) {
                            // Every Java platform must support UTF-8, so this arm is not expected
                            // to run.
                            throw new RuntimeException(e);
                        }
                    }
                }
                break;

            }
            case 1: {
                logsFragment = (OngoingDownloadLogsFragment) owner;
                final Animation shrinkAnimation = (Animation) secondRef;
                final Animation expandAnimation = (Animation) thirdRef;
                // No animation starts while expanded is true. Otherwise it shrinks the icon if the
                // layout is open and expands it if closed; the layout itself is not toggled here.
                if (!logsFragment.expanded) {
                    if (logsFragment.expandableLayout.isExpanded()) {
                        logsFragment.expanderImageView.startAnimation(shrinkAnimation);
                    } else {
                        logsFragment.expanderImageView.startAnimation(expandAnimation);
                    }
                }
                break;
            }
            // Mode 0 has no braces of its own; the block below holds its steps.
            case 0:
                createDownloadFragment = (CreateDownloadFragment) owner;
                final Dialog cookieDialog = (Dialog) secondRef;
                final TextInputEditText extrasInput = (TextInputEditText) thirdRef;
                {
                    // The dialog is dismissed before parsing; a parse failure shows it again.
                    cookieDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    String extrasString = extrasInput.getText().toString();
                    // With a ';' the text is read as key=value pairs split at the first '=', and
                    // pairs without '=' are dropped. For example, "a=1; b=x=y" gives a→1 and
                    // b→x=y. Spaces around '=' are kept in the key and value.
                    if (extrasString.contains(";")) {
                        String[] headers = extrasString.split(";");
                        for (String header : headers) {
                            String[] keyValue = header.trim().split("=", 2);
                            if (keyValue.length == 2) {
                                // A repeated key keeps its last value.
                                String key = keyValue[0];
                                String value = keyValue[1];
                                map.put(key, value);
                            }
                        }
                    } else {
                        // Without a ';' the text must be a JSON object, and an empty field clears
                        // the extras. Other text, such as a single "a=1", keeps the previous extras
                        // and shows the dialog again with a message.
                        try {
                            JSONObject jsonObject = new JSONObject(extrasString);
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = jsonObject.getString(key);
                                map.put(key, value);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (!extrasString.trim().isEmpty()) {
                                Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                cookieDialog.show();
                                return;
                            }
                        }
                    }
                    // Replaces the previous extras, with an empty map when nothing was given.
                    createDownloadFragment.getSession().extras = map;
                }
                break;
        }
    }

}
