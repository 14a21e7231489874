package app.transport;

import app.events.Priority;

/** Stand-in for the transport context (DataTransport TransportContext): the priority events go with. */
public final class TransportContext {
    public final Priority priority;

    public TransportContext(Priority priority) {
        this.priority = priority;
    }

    /** The same context with another priority. */
    public TransportContext withPriority(Priority priority) {
        // Drops backend name and extras, unlike DataTransport's.
        return new TransportContext(priority);
    }
}
