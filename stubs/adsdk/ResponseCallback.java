package adsdk;

/** Stand-in for the ads SDK's response callback: complete(null) when the load failed. */
public interface ResponseCallback {
    void complete(Object response);
}
