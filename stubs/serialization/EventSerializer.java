package serialization;

import encoding.DataEncoder;

import java.io.IOException;

import model.CrashEvent;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the crash report JSON transform: a crash event as one JSON object. */
public final class EventSerializer {
    public static final DataEncoder ENCODER = (value, writer) -> {
        CrashEvent event = (CrashEvent) value;
        try {
            JSONObject json = new JSONObject();
            json.put("timestamp", event.timestamp);
            json.put("type", event.type);
            json.put("exception", event.exceptionClass);
            json.put("message", event.message);
            json.put("stackTrace", event.stackTrace);
            json.put("customKeys", new JSONObject(event.customKeys));
            writer.write(json.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    };
}
