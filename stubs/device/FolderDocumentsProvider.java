package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Stand-in for the device's shared storage and its system folder picker, which the app reaches
 * only through the Storage Access Framework (androidx.documentfile and DocumentsContract): a
 * provider that answers the documents protocol (query of a document or its children, create,
 * delete, open) over one plain directory, and the answer the picker gives when the user picks
 * that storage's top folder. The directory is the system property "device.storage", else
 * "device-storage" in the app's files directory. Document ids are "primary:" and the path below
 * the directory. A start command or a test registers the provider under AUTHORITY and hands
 * pickerAnswer() back as the result of the app's folder request. It extends ContentProvider, not
 * DocumentsProvider, because Robolectric's resolver calls the query form that DocumentsProvider
 * refuses.
 */
public class FolderDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    public static final String ROOT_ID = "primary:";

    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    /** The picker's result: the storage's top folder as a tree, granted for reading and writing. */
    public static Intent pickerAnswer() {
        return new Intent()
                .setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, ROOT_ID))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }

    public File directory() {
        File dir = new File(System.getProperty("device.storage",
                new File(getContext().getFilesDir(), "device-storage").getPath()));
        dir.mkdirs();
        return dir;
    }

    private File fileOf(String documentId) throws FileNotFoundException {
        if (!documentId.startsWith(ROOT_ID)) {
            throw new FileNotFoundException("No document " + documentId);
        }
        return new File(directory(), documentId.substring(ROOT_ID.length()));
    }

    private String idOf(File file) {
        String path = file.getAbsolutePath().substring(directory().getAbsolutePath().length());
        return ROOT_ID + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static String mimeOf(File file) {
        if (file.isDirectory()) return Document.MIME_TYPE_DIR;
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        return mime != null ? mime : "application/octet-stream";
    }

    /** A document uri under the same tree as parent when parent is a tree uri. */
    private static Uri uriLike(Uri parent, String documentId) {
        return DocumentsContract.isTreeUri(parent)
                ? DocumentsContract.buildDocumentUriUsingTree(parent, documentId)
                : DocumentsContract.buildDocumentUri(AUTHORITY, documentId);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        try {
            File file = fileOf(DocumentsContract.getDocumentId(uri));
            File[] rows = "children".equals(uri.getLastPathSegment()) ? file.listFiles()
                    : file.exists() ? new File[]{file} : new File[0];
            for (File row : rows != null ? rows : new File[0]) {
                boolean dir = row.isDirectory();
                // Rows never carry the rename or move flags, which the platform's external storage
                // provider sets on writable documents.
                cursor.newRow()
                        .add(Document.COLUMN_DOCUMENT_ID, idOf(row))
                        .add(Document.COLUMN_DISPLAY_NAME, row.getName())
                        .add(Document.COLUMN_MIME_TYPE, mimeOf(row))
                        .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE
                                | (dir ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE))
                        .add(Document.COLUMN_SIZE, row.length())
                        .add(Document.COLUMN_LAST_MODIFIED, row.lastModified());
            }
        } catch (FileNotFoundException ignored) {
            // An id outside the directory has no rows.
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeOf(fileOf(DocumentsContract.getDocumentId(uri)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** DocumentsContract.createDocument and deleteDocument arrive here. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras != null ? extras.getParcelable(DocumentsContract.EXTRA_URI) : null;
        if (uri == null) {
            return super.call(method, arg, extras);
        }
        try {
            File file = fileOf(DocumentsContract.getDocumentId(uri));
            Bundle out = new Bundle();
            if ("android:createDocument".equals(method)) {
                // A name that is already taken makes the create fail here, whereas the platform's
                // external storage provider picks a free name such as "name (1)".
                File child = new File(file, extras.getString(Document.COLUMN_DISPLAY_NAME));
                boolean created = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE))
                        ? child.mkdir() : child.createNewFile();
                // An existing name is refused, and the caller gets no document.
                if (!created) {
                    throw new IllegalStateException("Failed to create " + child.getName());
                }
                out.putParcelable(DocumentsContract.EXTRA_URI, uriLike(uri, idOf(child)));
            } else if ("android:deleteDocument".equals(method)) {
                delete(file);
            } else {
                // Rename, copy, move and other document calls fall through to ContentProvider.call
                // here, whereas a DocumentsProvider handles them.
                return super.call(method, arg, extras);
            }
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }
}
