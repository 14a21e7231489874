package app.measurement;

/** Stand-in for the measurement library's consent parcel: a consent string as AppRequest.consentParams reads it. */
public final class ConsentParcel {
    public final String consentParams;

    public ConsentParcel(String consentParams) {
        this.consentParams = consentParams;
    }
}
