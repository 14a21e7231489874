/*
 * Bridges an OutcomeReceiver callback into a continuation: a result resumes it with the value, and
 * an error resumes it with Failures.wrap of the throwable. The inherited boolean records whether
 * an outcome arrived. compareAndSet lets only the first of onResult or onError resume the
 * continuation, and any later call is dropped.
 */
package app.util;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import continuation.Resumable;
import coroutine.CancellableTask;
import coroutine.Failures;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {

    public final Resumable continuation;

    public ContinuationOutcomeReceiver(CancellableTask task) {
        super(false);
        this.continuation = task;
    }

    @Override
    public final void onError(Throwable throwable) {
        // A second callback finds true, so it cannot resume the continuation twice.
        if (compareAndSet(false, true)) {
            this.continuation.resume(Failures.wrap(throwable));
        }
    }

    @Override
    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resume(obj);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
