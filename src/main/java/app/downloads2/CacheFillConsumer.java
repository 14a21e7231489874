/*
 * Fills a shared map with values from one stored document: as a forEach callback over keys, each
 * call looks up one key in the document and stores the key and its value in the map.
 */
package app.downloads2;

import android.util.Log;

import app.model.DocumentStore;

import storage.StoredDocument;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class CacheFillConsumer implements Consumer {
    public final Map cache;
    public final StoredDocument document;

    public CacheFillConsumer(HashMap cache, StoredDocument document) {
        this.cache = cache;
        this.document = document;
    }

    @Override
    public final void accept(Object item) {
        String value;
        String key = (String) item;
        // Keys in DocumentStore.RESERVED_KEYS are skipped, so they are neither copied into the map
        // nor logged.
        if (!DocumentStore.RESERVED_KEYS.contains(key)) {
            value = this.document.getValue(key);
            this.cache.put(key, value);
        
            Log.d("ViewDownloadedFiles", "String forEach " + ":" + key);
        }
    }
}
