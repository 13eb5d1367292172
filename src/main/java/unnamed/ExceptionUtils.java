package unnamed;

import kotlin.ExceptionsKt;

/**
 * Kotlin's addSuppressed, as its use blocks keep a second failure.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static void addSuppressed(Throwable cause, Throwable error) {
        ExceptionsKt.addSuppressed(cause, error);
    }
}
