package app.events;

/** Stand-in for the transport callback (TransportScheduleCallback): null on delivery, else the error. */
public interface CompleteListener {
    void onComplete(Exception exception);
}
