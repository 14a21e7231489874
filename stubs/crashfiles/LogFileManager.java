package crashfiles;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/** Stand-in for the crash-reporting log file: appends one line per log call. */
public final class LogFileManager {
    public final File file;

    public LogFileManager(File file) {
        this.file = file;
    }

    public synchronized void writeToLog(long timestamp, String message) {
        // Lines are appended without any size cap, whereas Crashlytics keeps only the most recent
        // 64 KB of log.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(timestamp + " " + message.replace('\n', ' ').replace('\r', ' ') + "\n");
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not write to the log file", e);
        }
    }
}
