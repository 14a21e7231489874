/*
 * Logs one key of a stored document with its value under the ViewLocalPDF tag, for use as a
 * forEach callback over keys.
 */
package app.downloads2;

import android.util.Log;

import storage.StoredDocument;

import java.util.function.Consumer;

public final class PdfPathLogger implements Consumer {
    public final StoredDocument document;

    public PdfPathLogger(StoredDocument document){
        this.document = document;
    }

    @Override
    public final void accept(Object item) {
        String key = (String) item;
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        // No separator comes before "val : ", so key title with value x logs as "titleval : x".
        sb.append("val : ");
        sb.append(this.document.getValue(key));
        Log.d("ViewLocalPDF",sb.toString());
    }
}
