package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Kotlin's Result helpers for the boxed result that a resumed continuation receives.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** Rethrows the failure that a Kotlin Result holds. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The failure that a Kotlin Result holds, or null. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }
}
