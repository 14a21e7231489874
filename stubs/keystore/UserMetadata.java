package keystore;

/** Stand-in for the crash-reporting user metadata: the custom keys. */
public final class UserMetadata {
    public final KeysMap customKeys;

    public UserMetadata(KeysMap customKeys) {
        this.customKeys = customKeys;
    }
}
