package app.transport;

import app.events.CompleteListener;
import app.events.SendRequest;

/** Stand-in for the report transport (DataTransport Transport): delivers an event, then calls back. */
public interface Transport {
    void send(SendRequest request, CompleteListener listener);
}
