/*
 * Two fixed values with no fields or behaviour, implementing DownloadType.
 */
package downloads;

/** The saved-record types the app writes: a crawled website or a page saved as PDF. */
public enum StandardDownloadType implements DownloadType {
    WEBSITE,
    PDF
}
