package media;

/** Stand-in for media3's event dispatcher handle (a HandlerWrapper). */
public interface Dispatcher {
}
