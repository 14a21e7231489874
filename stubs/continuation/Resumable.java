package continuation;

/** Stand-in for Kotlin's Continuation: resume takes the value, or a failure made by coroutine.Failures. */
public interface Resumable {
    void resume(Object result);
}
