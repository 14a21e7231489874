package sorting;

import java.io.File;
import java.util.Comparator;

/** Stand-in for the crash-reporting file orders: kind 25 oldest name first, any other kind newest name first. */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File first, File second) {
        int order = first.getName().compareTo(second.getName());
        return kind == 25 ? order : -order;
    }
}
