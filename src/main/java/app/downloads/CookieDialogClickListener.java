/*
 * Runs one of two actions on a click, chosen by index. Index 0 opens a dialog that lists the owner
 * fragment's session cookies as editable text. Any other index calls ReviewUs.start with the
 * owner's activity. In the cookie dialog, the submit button goes to a MultiActionClickListener
 * (action 0), which is given the dialog and the text field, and the cancel button goes to a
 * CancelClickListener, so saving and dismissing happen in those classes.
 */
package app.downloads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import java.util.Map;
import java.util.Set;

import listeners.CancelClickListener;

public final class CookieDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 opens the cookie dialog, and every other value calls
     * ReviewUs.start.
     */
    public final int index;
    public final CreateDownloadFragment owner;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0 -> {
                // Each click builds a new dialog, so nothing is kept from one click to the next.
                Dialog dialog = new Dialog(owner.getContext());
                dialog.setContentView(R.layout.dialog_cookie_settings);
                TextInputEditText cookieInputEditText = dialog.findViewById(R.id.cookieInputEditText);
                StringBuilder cookiesText = new StringBuilder();
                try {
                    // The extras map of the owner's session supplies the cookie names and values
                    // shown in the field.
                    Map<String, String> cookieMap = owner.getSession().extras;
                    Set<Map.Entry<String, String>> entrySet = cookieMap.entrySet();
                    // Each cookie becomes one "name=value;" line, the form submit parses back.
                    // {"sid"→"42"} gives "sid=42;\n", in the map's iteration order.
                    for (Map.Entry<String, String> entry : entrySet) {
                        String name = entry.getKey();
                        cookiesText.append(name);
                        cookiesText.append("=");
                        String value = entry.getValue();
                        cookiesText.append(value);
                        cookiesText.append(";\n");
                    }
                    cookieInputEditText.setText(cookiesText);
                    // The submit listener gets the same dialog and text field, so it reads what
                    // the user edited and can close this dialog.
                    dialog.findViewById(R.id.submitButton).setOnClickListener(new MultiActionClickListener(owner, dialog, cookieInputEditText, 0));
                    dialog.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(8, dialog));
                    Window window = dialog.getWindow();
                    // MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
                    // width.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    Context context = owner.getContext();
                    String message = e.getMessage();
                    Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            // Arrow-form cases do not fall through, so index 0 never reaches this branch.
            default -> {
                ReviewUs.start(owner.getActivity());
            }
        }
    }

    public CookieDialogClickListener(CreateDownloadFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
