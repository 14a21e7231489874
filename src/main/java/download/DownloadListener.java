/*
 * Callbacks for completion, per-URL change and abort of a download session; onProgress and
 * onChange default to doing nothing.
 */
package download;

import java.util.HashMap;

public interface DownloadListener {
    void onComplete(int totalToDownload, HashMap<String, String> reasons);
    default void onProgress(long bytedownloaded) {}

    default void onChange(String key, ChangeType type, int index,
            HashMap<String,String> removedReasons) {}

    void onError(String message);

    void onAbort();

}
