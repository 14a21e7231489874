/*
 * Crawls a site's assets into download items. extractLinks parses a page with jsoup and, if
 * enabled, a regex scan, then passes each link to downloadResource. downloadResource uses
 * toLocalPath to turn the URL into one flat file name, and register records the item in
 * config.tracker, puts it on pendingQueue and starts a BackgroundTask. shouldSkip guards each
 * stage with the session's pause flag, budgets, depth limits and filters. The static helpers
 * classify URLs by extension. The instance methods read config, executor and probeExecutor without
 * null checks, so those public fields must be set first.
 */
package app.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.webkit.URLUtil;

import okhttp3.OkHttpClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.BackgroundTask;

import download.ChangeType;
import download.DownloadItem;
import download.DownloadSession;
import download.DownloadTracker;
import download.FileType;

public final class WebAssetCrawler {

    /**
     * Maps exact Content-Type strings to file types. A HashMap lookup is case-sensitive, so a
     * header such as "application/x-mpegurl" would not find the mixed-case M3U8 key.
     */
    public static final HashMap<String, FileType> MIME_TYPES;
    public static FileType resolveFileType(String urlString) {
        FileType extension = FileType.DAT;

        if (!urlString.contains(".")) {
            return extension;
        }

        // Normalizing first keeps dots in a query or fragment, such as "?v=1.2", from being read
        // as the extension.
        String normalized = normalizeUrl(urlString);
        String[] split = normalized.split("\\.");
        if (split.length <= 1) {
            Log.d(WebAssetCrawler.class.getSimpleName(), "Filename : " + normalized + "\nparts.length <= 1 : " + split.toString());
            return extension;
        }
        String lastExt = split[split.length - 1];

        try {
            extension = FileType.valueOf(lastExt.toUpperCase());
            return extension;
        } catch (IllegalArgumentException ignored) {
            return extension;
        }

    }

    public static boolean isImageUrl(String url) {
        String protocolRegex = ".*\\.(png|jpe?g|svg|gif|bmp)";
        String regex = (URLUtil.isValidUrl(url) ? protocolRegex : protocolRegex + "$");
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        // Check if the entire URL matches
        if (pattern.matcher(url).matches()) {
            return true;
        }

        // Otherwise check the URL without its query and fragment
        return pattern.matcher(normalizeUrl(url)).matches();

    }

    public static boolean isMediaUrl(String url) {
        String protocolRegex = ".*\\.(mp4|mp3|avi|flv|wmv|m3u8|mov|mkv)";
        String regex = (URLUtil.isValidUrl(url) ? protocolRegex : protocolRegex + "$");
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        // Check if the entire URL matches
        if (pattern.matcher(url).matches()) {
            return true;
        }

        // Otherwise check the URL without its query and fragment
        return pattern.matcher(normalizeUrl(url)).matches();

    }

    /**
     * Rebuilds the URL from scheme, user info, host, port and path only, so query and fragment are
     * dropped. Any parse failure returns the input unchanged, which lets callers pass plain file
     * paths too.
     */
    public static String normalizeUrl(String url) {
        try {
            URL parsed = new URL(url);
            URI uri = new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(), parsed.getPath(), null, null);
            return uri.toString();
        } catch (Exception ignored) {
            return url;
        }

    }

    static {
        // Filled once when the class loads; the map is public and mutable, so callers can add
        // types at run time.
        MIME_TYPES = new HashMap();
        MIME_TYPES.put("text/html", FileType.HTML);
        MIME_TYPES.put("application/javascript", FileType.JS);
        MIME_TYPES.put("text/css", FileType.CSS);
        MIME_TYPES.put("image/png", FileType.PNG);
        MIME_TYPES.put("image/jpeg", FileType.JPEG);
        MIME_TYPES.put("image/jpg", FileType.JPG);
        MIME_TYPES.put("application/pdf", FileType.PDF);
        MIME_TYPES.put("application/msword", FileType.DOC);
        MIME_TYPES.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", FileType.DOCX);
        MIME_TYPES.put("application/vnd.ms-powerpoint", FileType.PPT);
        MIME_TYPES.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", FileType.PPTX);
        MIME_TYPES.put("application/vnd.ms-excel", FileType.XLS);
        MIME_TYPES.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", FileType.XLSX);
        MIME_TYPES.put("text/plain", FileType.TXT);
        MIME_TYPES.put("application/zip", FileType.ZIP);
        MIME_TYPES.put("text/csv", FileType.CSV);
        MIME_TYPES.put("image/x-icon", FileType.ICO);
        MIME_TYPES.put("application/xml", FileType.XML);
        MIME_TYPES.put("application/json", FileType.JSON);
        MIME_TYPES.put("application/vnd.ms-powerpoint.presentation.macroenabled.12", FileType.PPTM); // PowerPoint (macro-enabled)
        MIME_TYPES.put("application/vnd.ms-excel.sheet.binary.macroenabled.12", FileType.XLSB); // Excel binary (XLSB)
        MIME_TYPES.put("application/sql", FileType.SQL); // SQL
        MIME_TYPES.put("audio/mpeg", FileType.MP3); // MP3 audio
        MIME_TYPES.put("video/mp4", FileType.MP4); // MP4 video
        MIME_TYPES.put("video/x-msvideo", FileType.AVI); // AVI
        MIME_TYPES.put("video/x-flv", FileType.FLV); // FLV
        MIME_TYPES.put("video/x-ms-wmv", FileType.WMV); // WMV
        MIME_TYPES.put("video/quicktime", FileType.MOV); // MOV
        MIME_TYPES.put("video/x-matroska", FileType.MKV); // MKV
        MIME_TYPES.put("application/x-mpegURL", FileType.M3U8); // M3U8
        MIME_TYPES.put("text/asp", FileType.ASPX); // ASP.NET
    }


    /**
     * The shared session: limits, flags, parentHost and the tracker whose maps record every
     * registered URL.
     */
    public DownloadSession config;
    public ContentResolver resolver;
    public Activity activity;
    public ThreadPoolExecutor executor;
    public ThreadPoolExecutor ioExecutor;
    public ThreadPoolExecutor probeExecutor;
    public int workerCount = 1;
    public int mismatchCount;

    /**
     * Holds registered items in order; each register call offers one item and then submits one
     * BackgroundTask with this crawler.
     */
    public final LinkedBlockingQueue pendingQueue = new LinkedBlockingQueue<>();
    public final LinkedList requestList = new LinkedList<>();


    /**
     * Adds one item to the tracker and queues it for download. The tracker index and the ADDED
     * notification come before the item reaches the queue, so listeners learn of an item before a
     * worker can take it.
     */
    public final void register(DownloadItem item) {
        int depth = item.depth;
        String referrer = item.referrer;
        String key = item.url;

        if (shouldSkip(key, depth, referrer)) return;

        boolean shouldProceed = true;
        // For example with maxSameHostDepth 2, an external item at depth 3 is stored at depth 2,
        // and one at depth 5 is stored at depth 4.
        if (!isSameHost(key)) {
            if (item.depth > config.maxSameHostDepth) {
                // External items deeper than maxSameHostDepth move up one level before tracking.
                item.depth = item.depth - 1;
            }
        }

        // Record the asset in the tracker unless it is already known
        DownloadTracker tracker = config.tracker;
        if (!key.equals(key)) {
            Log.e(DownloadSession.class.getSimpleName(), "Key is not equal to value URL, Key : " + key + "\nValue URL : " + key);
        }
        if (!tracker.isKnownUrl(key) && !tracker.isKnownUrl(key)) {
            Log.d(DownloadSession.class.getSimpleName(), "Add Key : " + key + "\nValue URL : " + key);
            URLUtil.guessUrl(key);
            ConcurrentHashMap keyIndexes = tracker.indexByUrl;
            // The index is taken before the put, so tracked keys get 0, 1, 2 in insertion order.
            // This index is what notifyListeners receives.
            int index = keyIndexes.size();
            keyIndexes.put(key, index);
            ConcurrentHashMap items = tracker.pendingItems;
            items.put(key, item);
            Log.d("ConcurrentHashMap",
                    "add : ValueList size : " + items.size() + "\nKeyListSize : " + keyIndexes.size() + "\nIndex : " + index);
            tracker.notifyListeners(item.url, item, ChangeType.ADDED, index, tracker);
            tracker.checkForDownloadComplete();
        } else {
            Log.e(DownloadSession.class.getSimpleName(), "Already contains this while adding to asset mapping : ".concat(key));
            shouldProceed = false;
        }

        // A key already tracked logs an error and ends here, so it is never queued twice and no
        // extra task is started.
        if (!shouldProceed) {
            return;
        }
        // The item is put on the queue before the task is submitted, so it is already waiting when
        // the task runs.
        pendingQueue.offer(item);
        executor.execute(new BackgroundTask(6, this));
    }

    /**
     * Builds the item's local file name from toLocalPath's (parent, name) pair, then registers it.
     * A URL whose path cannot be resolved is logged, reported and dropped without reaching the
     * tracker.
     */
    public final void downloadResource(String key, int depth, String referrer) {

        if (shouldSkip(key, depth, referrer)) return;

        Pair pathItem;
        try {
            pathItem = toLocalPath(key);
        } catch (Exception e) {

            Log.e(WebAssetCrawler.class.getSimpleName(), "URL : " + key, e);
            crash.ErrorReporter.getInstance().recordException(e);
            return;
        }

        String parent = (String) pathItem.first;
        String name = (String) pathItem.second;

        // Trimming the separators stops the joined name from starting or ending with an underscore
        // from them.
        while (parent.startsWith(File.separator)) {
            parent = parent.substring(1);
        }
        while (parent.endsWith(File.separator)) {
            parent = parent.substring(0, parent.length() - 1);
        }

        if (!parent.isEmpty()) {
            // Flattens the folders into the name, so the parent "/assets/img/" with "logo.png"
            // becomes "assets_img_logo.png".
            parent = parent.replaceAll(File.separator, "_") + "_";
        }
        String fileName = parent + name;
        // Brackets, braces, quotes, semicolons, colons and angle brackets become underscores as
        // well.
        fileName = fileName.replaceAll("[\\)\\}\\{\\'\\;\\:\\>\\<]", "_");

        // Only the last 200 characters are kept, so the end of the name and its extension stay
        // intact.
        if (fileName.length() > 200) {
            int startIndex = fileName.length() - 200;
            fileName = fileName.substring(startIndex);
        }
        // The type comes from the bare name alone, so an extension added by the MIME probe in
        // toLocalPath is honoured.
        DownloadItem item = new DownloadItem(key, referrer, depth, fileName, resolveFileType((String) pathItem.second));

        try {
            register(item);
        } catch (Exception exp) {
            exp.printStackTrace();
            // A failed register marks the URL as removed with the error text, so it still counts
            // in the tracker.
            config.tracker.markRemoved(key, item, "Error : " + exp.getMessage());

        }
    }


    /**
     * The first pass reads every src or href attribute, so scripts, styles, images and anchors are
     * all followed at the given depth.
     */
    public final void extractLinks(String html, int depth, String baseUri) {
        ArrayList links = new ArrayList();

        // The check runs before the parse, so a null base URI parses nothing.
        if (baseUri == null) {
            throw new IllegalArgumentException("BaseURI must not be null");
        }

        Document root = Jsoup.parse(html, baseUri);

        // Collect every element carrying a src or href attribute
        for (Element element : root.select("[src], [href]")) {
            // When an element has both attributes, a non-empty src wins over href.
            String attribute = "src";
            if (element.attr("src").isEmpty()) {
                attribute = "href";
            }
            // Relative links are resolved against the page's base URI; a value that cannot be
            // made absolute comes back empty.
            String src = element.absUrl(attribute);
            if (src.isEmpty()) {
                continue;
            }
            // Going over maxLinksPerPage returns from the whole method, so the regex scan below
            // does not run.
            if (links.size() > config.maxLinksPerPage) {
                // The check is size > maxLinksPerPage, so with a limit of 2 three links are taken
                // before the fourth candidate returns.
                return;
            }
            // Only attribute links pass through guessUrl; links from the regex pass are used as
            // matched.
            src = URLUtil.guessUrl(src);
            if (!shouldSkip(src, depth, baseUri)) {
                links.add(src);
                downloadResource(src, depth, baseUri);
            }
        }

        if (config.regexScan) {
            // The regex pass serializes the parsed tree and picks up quoted absolute
            // http(s) URLs, such as ones inside scripts. It stops at maxLinksPerPage.
            html = root.outerHtml();
            Pattern pattern = Pattern.compile("([\"'])(https?://[^\"']+)([\"'])");
            Matcher matcher = pattern.matcher(html);
            StringBuffer sb = new StringBuffer();

            // Links already tracked from the first pass show up again in the serialized HTML, and
            // shouldSkip drops them through the tracker's known-URL check.
            while (matcher.find() && links.size() < config.maxLinksPerPage) {
                String link = matcher.group(2);
                if (link == null) continue;
                if (shouldSkip(link, depth, baseUri)) {
                    continue;
                }
                links.add(link);
                downloadResource(link, depth, baseUri);
            }
            matcher.appendTail(sb);
        }
    }

    /**
     * Returns (parent folder, file name) for a URL. Same-host URLs keep their decoded path as the
     * folder, and external URLs all get the folder ExternalHost. A name with no known extension
     * gets one from a blocking MIME probe.
     */
    public final Pair toLocalPath(String urlString) throws Exception {
        String host = "ExternalHost";

        try {
            URL url = new URL(urlString);
            // Decoding turns escapes such as "%20" into characters before the path is split into
            // folder and name.
            String path = URLDecoder.decode(url.getPath(), "UTF-8");


            if (isSameHost(urlString)) {
                String filename;
                String parent = "";

                // A directory-like path keeps the whole path as its folder; "/docs/" trims to
                // "/docs", which has no dot, so it becomes ("/docs/", "index.html").
                if (path.isEmpty() || path.endsWith("/")) {
                    filename = new String(path);
                    while (filename.endsWith("/")) {
                        filename = filename.substring(0, filename.length() - 1);
                    }
                    FileType extensionByFile = resolveFileType(filename);
                    if (extensionByFile != FileType.DAT) {
                        return new Pair(path, "index." + extensionByFile.name().toLowerCase());
                    }
                    return new Pair(path, "index.html");
                } else {
                    filename = urlString;
                    FileType extensionByFileName = resolveFileType(filename);
                    Log.d(WebAssetCrawler.class.getSimpleName(), "URL String : " + urlString + "\nExetensionByFileName : " + extensionByFileName);
                    if (extensionByFileName != FileType.DAT) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Path filePath = Paths.get(path);
                            // For "/file.png" the parent is "/", which downloadResource later
                            // trims to an empty folder.
                            return new Pair(filePath.getParent() != null ? filePath.getParent().toString() : parent, filePath.getFileName().toString());
                        }
                        File file = new File(path);
                        return new Pair(file.getParent() != null ? file.getParent().toString() : parent, file.getName());
                    }
                    // get blocks this thread until the probe finishes; a failed probe throws
                    // ExecutionException, which is not caught here and reaches downloadResource's
                    // handler.
                    MimeTypeFetcher typeProbe = new MimeTypeFetcher(url, 1);
                    FileType probedType = (FileType) probeExecutor.submit(typeProbe).get();
                    filename = path + "." + probedType.name().toLowerCase();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Path filePath = Paths.get(filename);
                        return new Pair(filePath.getParent() != null ? filePath.getParent().toString() : parent, filePath.getFileName().toString());
                    }

                    File file = new File(filename);

                    return new Pair(file.getParent() != null ? file.getParent().toString() : parent, file.getName());

                }

            } else if (!path.isEmpty() && !path.endsWith(File.separator)) {
                // Only the last path segment is kept, so "/a/b/photo.jpg" on another host becomes
                // ("ExternalHost", "photo.jpg").
                String[] split = path.split(File.separator);
                String lastSegment = split[split.length - 1];

                int queryStart = lastSegment.indexOf("?");
                // The check is queryStart > 0, so a segment that begins with '?' or '#' is kept whole.
                if (queryStart > 0) {
                    lastSegment = lastSegment.substring(0, queryStart);
                }
                int fragmentStart = lastSegment.indexOf("#");
                if (fragmentStart > 0) {
                    lastSegment = lastSegment.substring(0, fragmentStart);
                }
                FileType extensionByFileName = resolveFileType(lastSegment);
                if (extensionByFileName == FileType.DAT) {
                    MimeTypeFetcher typeProbe = new MimeTypeFetcher(url, 0);
                    FileType probedType = (FileType) probeExecutor.submit(typeProbe).get();
                    Log.d("OnlineFetchedExtension", "URL : " + url + "Found : " + probedType.name());
                    lastSegment = lastSegment + "." + probedType.name().toLowerCase();
                }


                // downloadResource turns this into "ExternalHost_<segment>" whatever host the file
                // came from.
                return new Pair(host, lastSegment);

            } else {
                return new Pair(host, "index.html");
            }

        } catch (UnsupportedEncodingException | MalformedURLException e) {
            // Only encoding and URL-format errors are wrapped here; an IllegalArgumentException
            // from a bad percent escape in URLDecoder propagates unchanged.
            throw new Exception("Not a valid file URL : " + e.getMessage());
        }

    }

    /**
     * Builds a fresh client for each request, with one timeout in seconds used for every phase.
     */
    public final OkHttpClient buildHttpClient(String link, String referer) {
        int timeout = config.timeout;
        // Image or media links, or links referred by such pages, use config.mediaTimeout in place
        // of the normal timeout.
        if (isImageUrl(link) || isMediaUrl(link) || isImageUrl(referer) || isMediaUrl(referer)) {
            timeout = config.mediaTimeout;
        }


        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        // callTimeout caps the whole call, so with a timeout of 30 a slow body cannot run past 30
        // seconds even when each read is within its own limit.
        clientBuilder.callTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.followSslRedirects(true);
        clientBuilder.followRedirects(true);

        return clientBuilder.build();
    }

    /**
     * The | operator evaluates both contains checks.
     */
    public final boolean isSameHost(String link) {
        try {
            URL urlInfo = new URL(link);
            // The host and parentHost are matched as substrings in both directions. For example, a
            // parentHost of "example.com" accepts "cdn.example.com".
            return urlInfo.getHost().contains(config.parentHost) | config.parentHost.contains(urlInfo.getHost());
        } catch (Exception e) {
            crash.ErrorReporter.getInstance().recordException(e);
            return true;
        }
    }

    /**
     * Returns true when a link must not be crawled, checking the cheap conditions first and URL
     * validity last. For example "javascript:void(0)" fails to parse, so it is treated as
     * same-host, passes the depth checks and is then skipped because URLUtil.isValidUrl rejects
     * it.
     */
    public final boolean shouldSkip(String link, int depth, String reference) {
        if (link.isEmpty()) {
            return true;
        }
        boolean isSourceUrl = isSameHost(link);
        // The reset only affects this check: an external link found on a same-host page is tested
        // as depth 0 against maxExternalHostDepth, while the item keeps its own depth.
        if (!isSourceUrl && isSameHost(reference)) {
            depth = 0;
        }
        // The budget counts only live items, that is tracked items minus removed ones. Once that
        // reaches maxLinksPerSite, every new link is skipped, and so is everything while the session is
        // paused.
        if (config.paused || config.tracker.pendingItems.size() - config.tracker.removedReasons.size() >= config.maxLinksPerSite || link.contains("mailto:")) {
            return true;
        }
        if (isSourceUrl) {
            // Same-host links are limited by maxSameHostDepth and external links by
            // maxExternalHostDepth, so the two depth limits are tuned separately.
            int maxDepth = config.maxSameHostDepth;
            if (depth > maxDepth) {
                return true;
            }
        }
        if (!isSourceUrl) {
            int maxDepth = config.maxExternalHostDepth;
            if (depth > maxDepth) {
                return true;
            }
        }
        // Known URLs are skipped here, which also keeps register from seeing most duplicates.
        if ((config.skipExternalLinks && !isSourceUrl) || config.tracker.isKnownUrl(link) || (!config.downloadImages && isImageUrl(link))) {
            return true;
        }
        // Only a link that passes every filter and is a valid URL is allowed through.
        if (URLUtil.isValidUrl(link)) {
            return false;
        }
        return true;
    }
}
