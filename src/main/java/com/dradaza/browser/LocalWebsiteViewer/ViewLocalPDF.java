/*
 * Holds the static helper that turns a recorded PDF path into a view intent. The read grant lets
 * the receiving viewer open the content Uri without a storage permission of its own.
 */
package com.dradaza.browser.LocalWebsiteViewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dispatch.BaseActivity;

/**
 * A saved page's PDF is shown by the device's own viewer: createViewIntent builds the intent that
 * callers hand to a chooser.
 */
public class ViewLocalPDF extends BaseActivity {

    /**
     * ACTION_VIEW on the PDF's content URI with a read grant, or null when no path was recorded.
     */
    public static Intent createViewIntent(Context context, Object path) {
        // Null and empty paths return null, so callers must check the result before starting the
        // intent.
        if (path == null || path.toString().isEmpty()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path.toString()), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
