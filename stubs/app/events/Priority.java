package app.events;

/** Stand-in for the transport priority (DataTransport Priority). */
public enum Priority {
    /**
     * Only HIGHEST exists in this stub; DataTransport's Priority also has DEFAULT and VERY_LOW.
     */
    HIGHEST
}
