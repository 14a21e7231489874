package storage;

import records.PropertyMap;
import records.SiteRecord;

/**
 * Stand-in for Couchbase Lite's Document and MutableDocument: one saved site, its id
 * (mappingId) and its properties, at the revision it was read or last saved at (0: never saved).
 */
public final class StoredDocument {
    public final String mappingId;
    long revision;
    final SiteRecord record;

    public StoredDocument(String id) {
        this(id, 0, new PropertyMap());
    }

    StoredDocument(String id, long revision, PropertyMap properties) {
        this.mappingId = id;
        this.revision = revision;
        this.record = new SiteRecord(properties);
    }

    /** Sets a property: value first, then key. */
    public void put(Object value, String key) {
        record.put(value, key);
    }

    public void putString(String value, String key) {
        record.put(value, key);
    }

    public String getValue(String key) {
        return record.getString(key);
    }

    public String getUriString(String key) {
        return record.getString(key);
    }

    /** The properties, the same dictionary under each name its callers use. */
    public SiteRecord getRecord() {
        return record;
    }

    public SiteRecord getKeyIndex() {
        return record;
    }
}
