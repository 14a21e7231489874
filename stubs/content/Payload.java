package content;

/** Stand-in for Crashlytics' settings session data, the payload part of app.sync.FetchResult. */
public final class Payload {
}
