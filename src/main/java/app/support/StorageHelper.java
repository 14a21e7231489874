/*
 * Checks, picks and writes into a user-chosen storage folder through the Storage Access Framework.
 * hasTreeAccess reads the saved tree URI from default preferences under "uri" and confirms the
 * grant still works by querying the tree's root document. openFolderPicker launches the system
 * tree picker with request code 28373. It aims first at the primary volume's Documents folder and
 * otherwise at Downloads. saveStreamToFolder creates a file in the session's root folder, retrying
 * once with a random prefix, then copies the stream in 8 KB chunks. Each chunk's size is reported
 * to the session tracker's listeners.
 */
package app.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.dradaza.browser.R;

import download.DownloadListener;
import download.DownloadSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Static helpers for the picked document tree, the folder picker and writing a download stream
 * into a DocumentFile folder.
 */
public abstract class StorageHelper {


    /**
     * One shared generator is used for all prefixes instead of creating a new one per call.
     */
    public static final Random random = new Random();

    public static boolean hasTreeAccess(Context context) {
        // This opens the same default preferences file that
        // PreferenceManager.getDefaultSharedPreferences uses.
        SharedPreferences folderPrefs =
                context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context),
                        Context.MODE_PRIVATE);
        String uriString = folderPrefs.getString("uri", null);
        if (uriString == null)
            return false;
        else {
            Uri dir = Uri.parse(uriString);
            if (dir != null) {
                ContentResolver contentResolver = context.getContentResolver();
                // The tree URI is turned into a URI for the tree's root document. Querying that
                // document fails or returns nothing once the permission grant is gone.
                Uri child = DocumentsContract.buildDocumentUriUsingTree(dir,
                        DocumentsContract.getTreeDocumentId(dir));
                String[] projection = new String[]{
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID};
                try (Cursor c = contentResolver.query(child, projection, null, null, null)) {
                    // A null cursor, an empty result or a thrown exception such as a
                    // SecurityException all lead to false.
                    if (c != null && c.moveToFirst()) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        return false;

    }


    public static void openFolderPicker(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // On Android Q and later the picker intent comes from the primary storage volume,
                // so its initial URI points at that volume's root.
                Intent intent = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume().createOpenDocumentTreeIntent();

                Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                // If the intent carries no initial URI, this throws. The catch below then falls
                // through to the generic picker.
                String uriText = initialUri.toString();
                Log.d(StorageHelper.class.getSimpleName(), "INITIAL_URI scheme: " + uriText);

                // Modify the URI to point at the Documents directory.
                uriText = uriText.replace("/root/", "/document/");
                // "%3A" is an encoded ':'. For example, a URI ending in "/root/primary" becomes
                // one ending in "/document/primary%3ADocuments".
                uriText += "%3A" + Environment.DIRECTORY_DOCUMENTS;
                Uri uri = Uri.parse(uriText);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                Log.d(StorageHelper.class.getSimpleName(), "uri: " + uri.toString());
                // The fallback uses the same request code 28373, so the activity's result handling
                // does not need to know which path started the picker.
                activity.startActivityForResult(intent, 28373);
                // Returning here skips the fallback intent below.
                return;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // This runs before Android Q, or when the volume-based intent above threw.
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            Uri uri = Uri.parse("content://com.android.providers.downloads.documents/tree/downloads");
            // EXTRA_INITIAL_URI is honoured only from Android O, so older versions open the picker
            // at its default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

            activity.startActivityForResult(intent, 28373);
        } catch (Exception e) {
            // A failure is both shown to the user and sent to the error reporter. The method
            // itself never throws.
            Toast.makeText(activity, activity.getString(R.string.errors) + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
            crash.ErrorReporter.getInstance().recordException(e);
        }

    }

    /**
     * Writes the stream into session.rootFile as parts.second; parts.first is only logged. Returns
     * the new Uri, or null when the root is not an existing directory or no output stream opens.
     * Throws if the file cannot be created even with a prefix, or on any copy error.
     */
    public static Uri saveStreamToFolder(Pair<String, String> parts, Activity activity, String mime, InputStream stream, DownloadSession session) throws Exception {
        // This becomes true only after the whole stream has been copied and flushed. It stays
        // false when no output stream opens, and the method then returns null.
        boolean noErrors = false;
        long start = System.currentTimeMillis();
        Log.d("SavingFile", "Directory : " + parts.first + "\nFilename : " + parts.second);
        DocumentFile targetFolder = session.rootFile;
        Log.d("CreateNewFolder", "CreateFile : " + targetFolder.toString());
        // Elapsed time uses integer division, so anything under one second logs as 0s.
        Log.d("saveFile", "Create Nested folder Uri : " + "\nTime : " + (System.currentTimeMillis() - start) / 1000 + "s");
        // When the root is missing or is not a directory, the method returns null without reading
        // the stream.
        if (targetFolder.exists() & targetFolder.isDirectory()) {

            DocumentFile file = targetFolder.createFile(mime, parts.second);

            if (file == null) {
                // createFile returns null when it cannot create the file. The retry adds a prefix
                // such as "Qz7k_", giving "Qz7k_report.pdf".
                file = targetFolder.createFile(mime, getRandomPrefix() + parts.second);
            }
            if (file != null) {
                Uri uri = file.getUri();
                Log.d("saveFile", "Uri : " + uri + "\nTime : " + (System.currentTimeMillis() - start) / 1000 + "s");

                ContentResolver resolver = activity.getContentResolver();
                int count;
                // The input stream is closed with the output, whether the copy succeeds or not.
                try (stream; OutputStream out = resolver.openOutputStream(uri)) {
                    if (out != null) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream. The last chunk can be shorter than
                        // 8192 bytes.
                        while ((count = stream.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            for (DownloadListener listener : session.tracker.listeners) {
                                // Listeners get each chunk's size, not a running total. For
                                // example, a 20000-byte stream read in full chunks reports 8192,
                                // 8192 and 3616.
                                listener.onProgress(count);
                            }
                        }
                        out.flush();
                        noErrors = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is rethrown so the caller sees the failure. The file created
                    // above remains in the folder.
                    throw e;
                }
                if (noErrors) {
                    return uri;
                }
            } else {
                Log.d(StorageHelper.class.getSimpleName(), "ChildFile is null");
                throw new Exception("Storage Error : while creating file");
            }

        }
        // This is reached when the root is not an existing directory, or when openOutputStream
        // returned null.
        return null;

    }

    /**
     * The prefix is four characters drawn from 62 letters and digits plus an underscore, which
     * gives 62^4 = 14,776,336 possible prefixes.
     */
    private static String getRandomPrefix() {
        //Generate a random string to add as unique prefix
        String prefix;
        StringBuilder prefixBuilder = new StringBuilder(5);
        final String alphabet =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int j = 0; j < 4; j++) {
            prefixBuilder.append(alphabet.charAt(StorageHelper.random.nextInt(alphabet.length())));
        }
        prefixBuilder.append('_');
        prefix = prefixBuilder.toString();
        return prefix;
    }

}
