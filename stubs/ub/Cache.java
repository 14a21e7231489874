package ub;

import android.util.LruCache;

/** Stand-in for the ads SDK's small LRU cache. */
public final class Cache extends LruCache {
    public Cache(int maxSize) {
        super(maxSize);
    }
}
