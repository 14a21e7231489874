package v6;

import app.events.Priority;

/** Stand-in for the transport context (DataTransport TransportContext): the priority events go with. */
public final class i_2 {
    public final Priority priority;

    public i_2(Priority priority) {
        this.priority = priority;
    }

    /** The same context with another priority. */
    public i_2 c(Priority priority) {
        return new i_2(priority);
    }
}
