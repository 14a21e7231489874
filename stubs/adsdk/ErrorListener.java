package adsdk;

/** Stand-in for the ads SDK's error listener. */
public interface ErrorListener {
    void onError(RequestError error);
}
