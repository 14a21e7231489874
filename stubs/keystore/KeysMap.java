package keystore;

import android.util.Log;

import crashreporting.BackgroundWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;

/**
 * Stand-in for the crash-reporting custom keys map: the keys, marked when changed, and a save of
 * the changed keys to the session's keys file on the worker thread.
 */
public final class KeysMap {
    /**
     * No cap on key count or length here; Crashlytics keeps at most 64 keys of 1024 characters.
     */
    public final AtomicMarkableReference<Map<String, String>> reference = new AtomicMarkableReference<>(new HashMap<>(), false);
    public final File file;
    public final BackgroundWorker worker;

    public KeysMap(File file, BackgroundWorker worker) {
        this.file = file;
        this.worker = worker;
    }

    public void scheduleSave() {
        worker.submit(() -> {
            String json;
            synchronized (this) {
                if (!reference.isMarked()) {
                    return;
                }
                json = new JSONObject(reference.getReference()).toString();
                reference.set(reference.getReference(), false);
            }
            try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                writer.write(json);
            } catch (IOException e) {
                Log.w("FirebaseCrashlytics", "Could not save custom keys", e);
            }
        });
    }
}
