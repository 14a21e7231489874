package playcore;

import android.util.Log;

import java.util.Locale;

/** Stand-in for Play Core's internal logger: lines tagged "PlayCore", prefixed with this logger's tag. */
public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }
}
