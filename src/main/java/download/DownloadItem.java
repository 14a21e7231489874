/*
 * Serializable record of one URL to fetch; the tracker later sets uri and complete, which becomes
 * true once saved and null once removed.
 */
package download;

import android.net.Uri;

import java.io.Serializable;

public final class DownloadItem implements Serializable {
    public String url = "";
    public final String referrer;
    public final String label;
    public int depth;

    public Uri uri;
    public Boolean complete = false ;
    public FileType fileType = FileType.DAT;

    public DownloadItem(String url, String referrer , int depth , String label , FileType fileType) {
        this.url = url;
        this.referrer = referrer;
        this.depth = depth;
        this.fileType = fileType;
        this.label = label;
    }
}
