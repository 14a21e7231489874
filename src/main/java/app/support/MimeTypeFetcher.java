/*
 * Asks a web server what kind of file a URL points to and turns the answer into a FileType. It
 * sends a GET request, reads the Content-Type header, drops any parameters after the first ';',
 * and looks up the bare MIME type in WebAssetCrawler.MIME_TYPES, falling back to DAT. Both
 * branches of the switch run the same steps, so the mode field does not change the result. The
 * connection is disconnected in a finally block even if reading the header throws.
 */
package app.support;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import download.FileType;

public final class MimeTypeFetcher implements Callable {
    public final URL url;
    public final int mode;

    public MimeTypeFetcher(URL url, int mode) {
        this.mode = mode;
        this.url = url;
    }

    @Override
    public final Object call() throws IOException {
        // DAT is returned when the header is absent or its MIME type has no entry in the map.
        FileType fileType = FileType.DAT;
        switch (mode) {
            case 0: {
                HttpURLConnection connection =
                        (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                try {
                    // getContentType connects and sends the request implicitly, and it returns
                    // null when the response carries no Content-Type header.
                    String contentType = connection.getContentType();
                    if (contentType != null) {
                        // For example, "text/html; charset=UTF-8" becomes "text/html". A header
                        // without ';' passes through whole, apart from trimming.
                        String mimeType = contentType.split(";")[0].trim();
                        Log.d("MimeMap", "Found : " + mimeType);
                        fileType = WebAssetCrawler.MIME_TYPES.getOrDefault(mimeType, fileType);
                    }
                } finally {
                    connection.disconnect();
                }
                return fileType;
            }
            // Every mode other than 0 lands here and repeats the case 0 steps unchanged.
            default: {
                HttpURLConnection connection =
                        (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                try {
                    String contentType = connection.getContentType();
                    if (contentType != null) {
                        String mimeType = contentType.split(";")[0].trim();
                        Log.d("MimeMap", "Found : " + mimeType);
                        fileType = WebAssetCrawler.MIME_TYPES.getOrDefault(mimeType, fileType);
                    }
                } finally {
                    connection.disconnect();
                }
                return fileType;
            }
        }
    }
}
