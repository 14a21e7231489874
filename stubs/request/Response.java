package request;

/** Stand-in for the response that app.sync.JsonParser is handed beside its parsed root. */
public final class Response {
}
