/*
 * Handles uncaught exceptions by passing each throwable to the crash ErrorReporter singleton's
 * recordException.
 */
package app.dispatch;

public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final Object previous;

    public ExceptionLogger(Object previous) {
        this.previous = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        crash.ErrorReporter.getInstance().recordException(exception);
    }
}
