package downloads;

/** What a saved record is; app.sync.DownloadItem keeps one. */
public interface DownloadType {
}
