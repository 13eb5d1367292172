package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DelayKt;

/** Coroutine context and suspension helpers for the Java callers that reach them here. */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /** {@code context + other}: other's elements replace those of context with the same key. */
    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static CoroutineContext combine(CoroutineContext context, CoroutineContext other) {
        return plus(context, other);
    }

    public static CoroutineContext createContext(CoroutineContext context, CoroutineContext other) {
        return plus(context, other);
    }

    /** {@code awaitCancellation()}: suspends until the caller's job is cancelled, then throws. */
    public static Object awaitSuspend(Continuation continuation) {
        return DelayKt.awaitCancellation(continuation);
    }

    /**
     * A coroutine's final state as the result its caller resumes with: a failure for a state that
     * completed exceptionally, else the value itself (kotlinx's {@code recoverResult}).
     */
    public static Object recoverResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }
}
