package metadata;

/** Stand-in for Crashlytics' settings feature flag data, the meta part of app.sync.FetchResult. */
public final class Metadata {
}
