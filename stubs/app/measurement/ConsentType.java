package app.measurement;

/** Stand-in for the measurement library's consent types. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
