package crashreporting;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the crash-reporting file store: its folders under the app's files dir. */
public final class FileStore {
    public final File sessionsDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public FileStore(Context context) {
        File root = new File(context.getFilesDir(), ".crashreports");
        sessionsDir = makeDir(new File(root, "sessions"));
        reportsDir = makeDir(new File(root, "reports"));
        priorityReportsDir = makeDir(new File(root, "priority-reports"));
        nativeReportsDir = makeDir(new File(root, "native-reports"));
    }

    private static File makeDir(File dir) {
        dir.mkdirs();
        return dir;
    }

    /** The files as a list; a folder that could not be listed gives an empty one. */
    public static List toList(File[] files) {
        return files == null ? new ArrayList() : new ArrayList(Arrays.asList(files));
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    public File getSessionFile(String sessionId, String name) {
        return new File(makeDir(new File(sessionsDir, sessionId)), name);
    }
}
