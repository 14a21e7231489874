package adsdk;

/** Stand-in for the ads SDK's request error. */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
