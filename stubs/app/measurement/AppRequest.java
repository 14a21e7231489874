package app.measurement;

/** Stand-in for the measurement library's app metadata parcel: which app a call is for, and its consent string. */
public final class AppRequest {
    public final String packageName;
    /** One char a ConsentType, in declaration order: '1' granted, '0' denied, anything else unset. */
    public final String consentParams;

    public AppRequest(String packageName, String consentParams) {
        this.packageName = packageName;
        this.consentParams = consentParams;
    }
}
