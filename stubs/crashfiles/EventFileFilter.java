package crashfiles;

import java.io.File;
import java.io.FilenameFilter;

/** Stand-in for the crash-reporting event file filter: the files named "event...". Both kinds (2, 3) select them. */
public final class EventFileFilter implements FilenameFilter {
    public final int kind;

    public EventFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
