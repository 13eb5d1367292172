package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Reads the outcome a frame is resumed with: Kotlin's {@code Result}, where a failure is a
 * {@code Result.Failure} holding the exception and anything else is the value.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the exception of a failed outcome; returns for a value. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        throwOnFailure(result);
    }

    /** The exception of a failed outcome, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }
}
