/*
 * Immutable record of one downloaded item, with every field set once in the constructor.
 */
package app.sync;

import downloads.DownloadType;
import downloads.StandardDownloadType;

public final class DownloadItem {
  public final String id;
  public final String title;
  public final String initialUrl;
  public final String parentHost;
  public final DownloadType type;
  public final String date;
  public final String pdfPath;
  public final String timestamp;
  public final int fileCount;

  /**
   * Only a StandardDownloadType can be passed in, although the field is typed as the wider
   * DownloadType.
   */
  public DownloadItem(String id, String title, String initialUrl, String parentHost,
                      StandardDownloadType type, String date, String pdfPath, String timestamp, int fileCount) {
    this.id = id;
    this.title = title;
    this.initialUrl = initialUrl;
    this.parentHost = parentHost;
    this.type = type;
    this.date = date;
    this.pdfPath = pdfPath;
    this.timestamp = timestamp;
    this.fileCount = fileCount;
  }
}
