package coroutine;

import kotlin.ResultKt;

/** Stand-in for Kotlin's createFailure: wraps an error as a failed Result value; hands on to kotlin-stdlib. */
public final class Failures {
    public static Object wrap(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
