package m;

import java.util.Iterator;

/** Stand-in for androidx.arch's SafeIterableMap iterator: the observer map's entries. */
public abstract class e_2 implements Iterator {
}
