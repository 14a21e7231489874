package keystore;

/** Stand-in for the crash-reporting user metadata: the custom keys. */
public final class UserMetadata {
    public final SettingsStore customKeys;

    public UserMetadata(SettingsStore customKeys) {
        this.customKeys = customKeys;
    }
}
