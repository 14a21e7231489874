package app.events;

import app.crashdata.Payload;

/** Stand-in for a transport event (DataTransport Event): a payload and its priority. */
public final class SendRequest {
    public final Payload payload;
    public final Priority priority;

    public SendRequest(Payload payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
