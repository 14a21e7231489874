package app.downloads2;

import android.util.Log;

import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;

import app.model.DocumentStore;

import storage.StoredDocument;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class CacheFillConsumer implements Consumer {
    public final Map cache;
    public final StoredDocument converter;

    public CacheFillConsumer(HashMap hashMap, StoredDocument urlProfile) {
        this.cache = hashMap;
        this.converter = urlProfile;
    }

    @Override
    public final void accept(Object obj) {
        String value;
        String key = (String) obj;
        int DEFAULT_MENU_ACTION = ViewDownloadedFiles.DEFAULT_MENU_ACTION;
        if (!DocumentStore.RESERVED_KEYS.contains(key)) {
            value = this.converter.getValue(key);
            this.cache.put(key, value);
        
            Log.d("ViewDownloadedFiles", "String forEach " + ":" + key);
        }
    }
}
