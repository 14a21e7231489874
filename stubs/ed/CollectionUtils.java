package ed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Kotlin's Collection.toList. */
public final class CollectionUtils {
    public static List toList(Collection collection) {
        return new ArrayList(collection);
    }
}
