/*
 * Prints the WebView's current page into a new PDF document, created in the storage tree whose Uri
 * is stored under "uri" in the default shared preferences, after preparing a PDF-type download
 * record for it. The print adapter is driven by hand: onStart, then onLayout, whose finish
 * callback calls onWrite. Every ending path goes through finish, which calls onFinish, closes the
 * descriptor, deletes an unwritten file and passes the content Uri, or null, to PdfPrintCallback.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import androidx.documentfile.provider.DocumentFile;

import app.model.DocumentStore;
import app.work.FragmentCallback;

import com.google.android.gms.common.Feature;

import java.io.IOException;
import java.net.URL;
import java.util.Date;

import storage.StoredDocument;

/**
 * Saves the page shown in a WebView as a PDF file in the folder granted under the "uri"
 * preference, and records it as a download of type PDF. It also holds the App Set ID service's
 * feature constants, which appset reads from here.
 */
public final class FileActions {
    public static final Feature appSetIdFeature = new Feature("app_set_id", 1L);
    public static final Feature[] appSetFeatures = {appSetIdFeature};

    /**
     * Creates the PDF file and the record, then prints the page into the file. PdfPrintCallback
     * gets the file's content URI string, or null when the page could not be printed. Throws when
     * no file can be created in the granted folder.
     */
    public static void chooseFile(Context context, WebView webView, FragmentCallback callback) throws Exception {
        // The current time in milliseconds is both the record id and the file-name suffix, so two
        // saves of the same title get different names unless they start within the same
        // millisecond.
        String id = String.valueOf(System.currentTimeMillis());
        String title = webView.getTitle() != null ? webView.getTitle() : id;
        String url = webView.getUrl();
        String host;
        try {
            // A null or malformed URL throws here, and the host then falls back to the literal
            // "Website".
            host = new URL(url).getHost();
        } catch (Exception e) {
            host = "Website";
        }

        // The target folder is the document tree whose Uri string is read from the default shared
        // preferences.
        Uri tree = Uri.parse(context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getString("uri", ""));
        DocumentFile pdf = DocumentFile.fromTreeUri(context, tree)
                .createFile("application/pdf", title.replaceAll("[^\\w.-]+", "_") + "_" + id + ".pdf");
        if (pdf == null) {
            throw new Exception("Storage Error : while creating file");
        }

        // The same keys as a website record, with the type PDF; PdfPrintCallback adds _pdfPath.
        StoredDocument document = new StoredDocument(id);
        document.put(id, "__id");
        document.put(title, "_title");
        document.put(System.currentTimeMillis(), "_timestamp");
        document.put(url, "_initialURL");
        document.put(host, "_parentHost");
        document.put(0, "_fileCount");
        document.put(0.0F, "_folderSize");
        document.put(new Date(), "_date");
        document.put("PDF", "_downloadType");
        PdfPrintCallback done = new PdfPrintCallback(document, new DocumentStore(), callback);

        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(title);
        // Without a print adapter nothing can be written, so the empty file is removed and the
        // callback gets null at once.
        if (adapter == null) {
            pdf.delete();
            done.invoke(null);
            return;
        }
        // The descriptor is opened in write mode before layout starts, and it stays open until
        // finish closes it in whichever callback ends the job.
        ParcelFileDescriptor out = context.getContentResolver().openFileDescriptor(pdf.getUri(), "w");
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onStart();
        // The old attributes, the cancellation signal and the extras are all null. Writing starts
        // only from onLayoutFinished, so a failed or cancelled layout never reaches onWrite.
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                finish(adapter, out, pdf, done, true);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                finish(adapter, out, pdf, done, false);
                            }

                            @Override
                            public void onWriteCancelled() {
                                finish(adapter, out, pdf, done, false);
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                finish(adapter, out, pdf, done, false);
            }

            @Override
            public void onLayoutCancelled() {
                finish(adapter, out, pdf, done, false);
            }
        }, null);
    }

    /** Closes the file and hands on its URI; a file that was not written is deleted. */
    private static void finish(PrintDocumentAdapter adapter, ParcelFileDescriptor out, DocumentFile pdf,
                               PdfPrintCallback done, boolean written) {
        adapter.onFinish();
        try {
            out.close();
        } catch (IOException e) {
            // A close failure counts as a failed write, so the possibly incomplete file is deleted
            // and null is reported.
            written = false;
        }
        if (!written) {
            pdf.delete();
        }
        done.invoke(written ? pdf.getUri().toString() : null);
    }
}
