package unnamed;

import java.io.Closeable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy and close-after-use helpers, under the names the compiled code calls. */
public final class BuildUtil {

    private BuildUtil() {
    }

    /** Kotlin's lazy of the initializer under the thread-safety mode. */
    public static Lazy lazy(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    /** Closes after a use block; a failure to close is added to the block's own failure. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
