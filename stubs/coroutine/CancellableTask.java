package coroutine;

import continuation.Resumable;

/** Stand-in for kotlinx.coroutines' CancellableContinuation. */
public interface CancellableTask extends Resumable {
}
