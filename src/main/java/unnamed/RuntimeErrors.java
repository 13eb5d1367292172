package unnamed;

import androidx.compose.runtime.ComposerKt;

/**
 * The Compose runtime's internal-error failure; it never returns.
 */
public final class RuntimeErrors {

    private RuntimeErrors() {
    }

    public static void report(String message) {
        ComposerKt.composeRuntimeError(message);
    }
}
