/*
 * Saves crash events as JSON text files, one per event, in per-session folders, and lists pending
 * report files across the store's report folders. persistEvent encodes an event and names the file
 * with a running counter padded to a fixed width. It then writes the file and trims the session
 * folder to the configured per-session cap. The static readFile and writeFile helpers read and
 * write whole files as UTF-8.
 */
package crashreporting;

import android.util.Log;

import crashfiles.EventFileFilter;
import crashfiles.LogFileManager;

import encoding.DataEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import model.CrashEvent;

import serialization.EventSerializer;

import settings.SettingsController;

import sorting.FileComparator;

import util.Strings;

public final class CrashEventStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_RETAINED_EVENTS = 15;
    public static final EventSerializer SERIALIZER = new EventSerializer();
    public static final FileComparator EVENT_ORDER = new FileComparator(26);
    public static final EventFileFilter FILE_FILTER = new EventFileFilter(3);
    public final FileStore fileStore;
    public final SettingsController settingsController;
    /**
     * Shared by every session and never reset, so event numbers keep rising across sessions for
     * the life of this store, starting from 0.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final LogFileManager logFileManager;

    public CrashEventStore(FileStore fileStore, SettingsController settingsController, LogFileManager logFileManager) {
        this.fileStore = fileStore;
        this.settingsController = settingsController;
        this.logFileManager = logFileManager;
    }

    /**
     * Deletes each File in the list and ignores the boolean result, so a file that cannot be
     * deleted stays without any error.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8. The stream is
     * closed on both the normal path and the error path, and a close failure is attached as
     * suppressed.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        while (true) {
            try {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file and cannot return 0 with a non-empty buffer, so
                // the loop ends only at end of file or on an exception.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            } catch (Throwable error) {
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        }
        String content = new String(byteArrayOutputStream.toByteArray(), UTF_8);
        fileInputStream.close();
        return content;
    }

    /**
     * Overwrites any existing file. An exception from write or close is rethrown after a second
     * close attempt, and that attempt's failure is attached as suppressed.
     */
    public static void writeFile(File file, String content) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    /**
     * Sorts priority and native report files together and places them first, then adds the
     * ordinary reports sorted on their own, so none of the ordinary reports comes before a
     * priority or native one.
     */
    public final ArrayList getAllEventFiles() {
        ArrayList files = new ArrayList();
        FileStore queuedRequest = this.fileStore;
        files.addAll(FileStore.toList(queuedRequest.priorityReportsDir.listFiles()));
        files.addAll(FileStore.toList(queuedRequest.nativeReportsDir.listFiles()));
        FileComparator order = EVENT_ORDER;
        Collections.sort(files, order);
        List<File> reports = FileStore.toList(queuedRequest.reportsDir.listFiles());
        Collections.sort(reports, order);
        files.addAll(reports);
        return files;
    }

    /**
     * withMarker adds a trailing underscore to the file name, so counter 42 gives
     * 'event0000000042_' instead of 'event0000000042'.
     */
    public final void persistEvent(CrashEvent event, String sessionId, boolean withMarker) {
        FileStore queuedRequest = fileStore;
        // The per-session cap is read from the current settings on every call.
        int limit = settingsController.getSettings().sessionData.maxEventsPerSession;
        SERIALIZER.getClass();
        DataEncoder encoder = EventSerializer.ENCODER;
        encoder.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.encode(event, stringWriter);
        } catch (IOException unused) {
        }
        String json = stringWriter.toString();
        Object[] args = {Integer.valueOf(this.eventCounter.getAndIncrement())};
        // Pads to ten digits, using Locale.US so the digits are always ASCII; 7 becomes
        // '0000000007'.
        String format = String.format(Locale.US, "%010d", args);
        String suffix = withMarker ? "_" : "";
        String fileName = Strings.concat("event", format, suffix);
        try {
            // A write failure is only logged, and the trim below still runs.
            writeFile(queuedRequest.getSessionFile(sessionId, fileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        queuedRequest.getClass();
        EventFileFilter filter = new EventFileFilter(2);
        File sessionsDir = queuedRequest.sessionsDir;
        File sessionDir = new File(sessionsDir, sessionId);
        // Creates the session folder if needed, so listFiles returns an array instead of null.
        sessionDir.mkdirs();
        List eventFiles = FileStore.toList(sessionDir.listFiles(filter));
        // The loop deletes from the front of this order, so the sort decides which files go; 12
        // files with a limit of 8 deletes the first 4 and then returns.
        Collections.sort(eventFiles, new FileComparator(25));
        int size = eventFiles.size();
        // Drop the oldest event files until no more than the limit remain
        for (File eventFile : (List<File>) eventFiles) {
            if (size <= limit) {
                return;
            }
            FileStore.deleteFile(eventFile);
            size--;
        }
    }
}
