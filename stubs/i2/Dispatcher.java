package i2;

/** Stand-in for media3's event dispatcher handle (a HandlerWrapper). */
public interface Dispatcher {
}
