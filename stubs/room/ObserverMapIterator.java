package room;

import java.util.Iterator;

/** Stand-in for androidx.arch's SafeIterableMap iterator: the observer map's entries. */
public abstract class ObserverMapIterator implements Iterator {
}
