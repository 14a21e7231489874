package app.downloads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.ReviewUs;

import java.util.Map;
import java.util.Set;

import listeners.CancelClickListener;

/**
 * index 0 opens the cookie editor dialog. Any other value opens the review screen.
 */
public final class CookieDialogClickListener implements View.OnClickListener {
    public final int index;
    public final CreateDownloadFragment owner;

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CreateDownloadFragment owner = this.owner;
        switch (index) {
            case 0 -> {
                int i = CreateDownloadFragment.DEFAULT_KIND;
                Dialog dialog = new Dialog(owner.getContext());
                dialog.setContentView(R.layout.dialog_cookie_settings);
                TextInputEditText cookieInputEditText = dialog.findViewById(R.id.cookieInputEditText);
                StringBuilder cookiesText = new StringBuilder();
                try {
                    Map<String, String> cookieMap = owner.getSession().extras;
                    Map<String, String> map = cookieMap;
                    Set<Map.Entry<String, String>> entrySet = map.entrySet();
                    Set<Map.Entry<String, String>> set = entrySet;
                    // Each cookie becomes one "name=value;" line, the form submit parses back.
                    // {"sid"→"42"} gives "sid=42;\n", in the map's iteration order.
                    for (Map.Entry<String, String> entry : set) {
                        String str2 = entry.getKey();
                        cookiesText.append(str2);
                        cookiesText.append("=");
                        String str = entry.getValue();
                        cookiesText.append(str);
                        cookiesText.append(";\n");
                    }
                    cookieInputEditText.setText(cookiesText);
                    dialog.findViewById(R.id.submitButton).setOnClickListener(new MultiActionClickListener(owner, dialog, cookieInputEditText, 0));
                    dialog.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(8, dialog));
                    Window window = dialog.getWindow();
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog
                    // spans the screen width.
                    window.setLayout(-1, -2);
                    dialog.show();
                } catch (Exception e) {
                    Context m = owner.getContext();
                    Context context3 = m;
                    String message = e.getMessage();
                    String msg = message;
                    Toast toast = Toast.makeText(context3, msg, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            default -> {
                int i = CreateDownloadFragment.DEFAULT_KIND;
                ReviewUs.start(owner.getActivity());
            }
        }
    }

    /**
     * The index chooses the action taken in onClick and never changes.
     */
    public CookieDialogClickListener(CreateDownloadFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
