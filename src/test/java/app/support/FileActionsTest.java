/*
 * Drives the home tab's save-as-PDF button inside SaveOfflineActivity, with a
 * FolderDocumentsProvider folder granted as storage. A printable page must end up as one .pdf file
 * in that folder, a DocumentStore record of type PDF with its title and content URI, and a row in
 * the home tab's list. A page whose print fails must leave no file and no record, and must show an
 * error toast. Setup order matters: the provider is created before the activity asks for a folder,
 * and the picker result is delivered and the looper idled before the fragment is used.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import app.model.DocumentStore;
import device.FolderDocumentsProvider;
import records.QueryRow;
import records.SiteRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab's PDF button saves the page as a PDF in the granted folder and records it. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    /**
     * These are the exact bytes the adapter writes. They are compared byte for byte with the saved
     * file and with the content behind the recorded URI.
     */
    static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    FolderDocumentsProvider storage;
    SaveOfflineActivity activity;
    PreviousDownloadsFragment home;

    /** A page whose WebView prints as a device's does; Robolectric's own WebView has no renderer. */
    static class PrintingWebView extends WebView {
        PrintingWebView(Context context) {
            super(context);
        }

        /**
         * This title becomes both the record's _title and the file name prefix, with the space
         * turned into an underscore: "Home_page_".
         */
        @Override
        public String getTitle() {
            return "Home page";
        }

        @Override
        public String getUrl() {
            return "http://127.0.0.1/home";
        }

        @Override
        public PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes attributes, CancellationSignal signal,
                                     LayoutResultCallback callback, Bundle extras) {
                    // The true argument reports that the layout changed, so the print framework
                    // goes on to call onWrite.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal signal,
                                    WriteResultCallback callback) {
                    try {
                        new FileOutputStream(out.getFileDescriptor()).write(PDF);
                    } catch (IOException e) {
                        // A write failure is reported through the callback, and the return keeps
                        // success from also being reported.
                        callback.onWriteFailed(e.getMessage());
                        return;
                    }
                    // Echoing the requested page ranges reports every requested page as written.
                    callback.onWriteFinished(pages);
                }
            };
        }
    }

    @Before
    public void startWithStorage() {
        // Creating the provider under AUTHORITY registers it before the activity starts, so the
        // folder the picker grants resolves to it.
        storage = Robolectric.buildContentProvider(FolderDocumentsProvider.class)
                .create(FolderDocumentsProvider.AUTHORITY).get();
        activity = Robolectric.buildActivity(SaveOfflineActivity.class).setup().get();
        // Setting up the activity starts a folder picker for a result. Answering it with
        // pickerAnswer grants the provider's folder.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, FolderDocumentsProvider.pickerAnswer());
        // Idling lets the activity finish handling the picker result before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        home = activity.previousDownloadsFragment;
    }

    void pressPdfButton() {
        home.autoLoad = true;
        home.requireView().findViewById(R.id.save_page_as_pdf_extended_floating).performClick();
        // The click's work is posted to the main looper, so idling runs it before the results are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesThePageAsPdfInTheGrantedFolderAndRecordsItsPath() throws Exception {
        // The view is replaced before the click, so the button prints this page rather than the
        // fragment's own WebView.
        home.webView = new PrintingWebView(activity);
        pressPdfButton();

        File[] pdfs = storage.directory().listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        // The assertion message is the actual name, shown if the prefix check fails.
        assertTrue(pdfs[0].getName(), pdfs[0].getName().startsWith("Home_page_"));
        assertArrayEquals(PDF, Files.readAllBytes(pdfs[0].toPath()));

        // The loop keeps the last row; with only the PDF saved, that row is the PDF's record.
        SiteRecord record = null;
        for (QueryRow row : new DocumentStore().query().getRows()) {
            record = row.getRecord();
        }
        assertEquals("PDF", record.getString("_downloadType"));
        assertEquals("Home page", record.getString("_title"));
        // _pdfPath holds a content URI that opens through the resolver, not a file system path.
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(record.getString("_pdfPath")))) {
            assertArrayEquals(PDF, in.readAllBytes());
        }
        // The home tab's list follows the store and shows the new record as a PDF.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.requireView().findViewById(R.id.recyclerview_downloaded_items);
        // Measuring and laying out the list creates its item views, so
        // findViewHolderForAdapterPosition(0) returns a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("PDF", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_type_textview)).getText().toString());
    }

    @Test
    public void aPageThatCannotBePrintedLeavesNoFileAndNoRecord() throws Exception {
        pressPdfButton();

        // Here the fragment's own WebView yields no file path, so the error toast is shown instead
        // of a save.
        assertEquals("Error : Path is null PDF", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storage.directory().listFiles((dir, name) -> name.endsWith(".pdf")).length);
        // No record is written when the print fails.
        assertEquals(0, new DocumentStore().query().getRows().size());
    }
}
