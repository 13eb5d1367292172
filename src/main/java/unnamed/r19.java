package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string helpers under the name some callers use. */
public final class r19 {
    private r19() {
    }

    /** The text as a decimal long, or null when it is not one. */
    public static Long C(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
