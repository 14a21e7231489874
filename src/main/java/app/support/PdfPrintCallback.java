/*
 * Runs when printing ends. A non-null path is stored on the document, which is then saved and
 * flushed, and only after that is the fragment callback told that the save succeeded. A null path
 * skips the database and goes straight to onError. Save failures other than conflicts are passed
 * to onError with the exception message. Flush failures are only recorded and do not stop onSaved.
 */
package app.support;

import android.util.Log;

import com.couchbase.lite.CouchbaseLiteException;

import app.model.DocumentStore;
import app.work.FragmentCallback;

import storage.StoredDocument;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Print completion callback: result is the saved PDF path, or null when printing failed or was
 * cancelled.
 */
public final class PdfPrintCallback implements Function1 {
    public final StoredDocument document;
    public final DocumentStore repository;
    public final FragmentCallback callback;

    public PdfPrintCallback(StoredDocument document, DocumentStore repository, FragmentCallback callback) {
        this.document = document;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        String path = (String) result;

        if (path != null) {
            // The path is put under "_pdfPath" before saving, so it is persisted in that same
            // save.
            document.putString(path, "_pdfPath");
            Log.d(FileActions.class.getSimpleName(), "Path : "+path);
            try {
                try {
                    repository.database.save(document, false);
                } catch (CouchbaseLiteException e) {
                    // Exceptions for which isConflict returns true are ignored and the save is
                    // still reported as done; all others reach onError.
                    if (!CouchbaseLiteException.isConflict(e)) {
                        throw e;
                    }
                }
                try {
                    // A flush failure is recorded with the error reporter but not rethrown, so
                    // onSaved below still runs.
                    repository.database.flush();
                } catch (Exception e) {
                    crash.ErrorReporter.getInstance().recordException(e);
                }
                // This is reached only when the save succeeded or failed with a conflict.
                callback.onSaved(path);
            } catch (Exception e) {
                e.printStackTrace();
                // getMessage may be null, in which case onError receives null.
                callback.onError(e.getMessage());
            }
            System.out.println("Print finished, file saved at: " + path);
        } else {
            callback.onError("Path is null PDF");
            System.out.println("Print failed or was cancelled.");
        }
        // Function1 must return a value, and Unit marks that there is no meaningful result.
        return Unit.INSTANCE;
    }


}
