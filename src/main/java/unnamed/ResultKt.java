package unnamed;

/**
 * Kotlin's {@code Result} helpers ({@code kotlin.ResultKt}) for the callers that name them from this
 * package: a resumed coroutine's result is checked before it is used.
 */
public final class ResultKt {
    private ResultKt() {
    }

    /** Throws the failure a resumed result carries; a plain value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The same check as {@link #throwOnFailure}. */
    public static void checkValue(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
