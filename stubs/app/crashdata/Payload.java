package app.crashdata;

/** Stand-in for a crash report's content (CrashlyticsReport): the stored JSON text. */
public final class Payload {
    public final String text;

    public Payload(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
