package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/**
 * Kotlin's close-after-use step, as its use blocks end.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    /** Closes after a use block; a failure to close is added to the block's own failure. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
