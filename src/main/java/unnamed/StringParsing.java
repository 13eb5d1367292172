package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions as the compiled code calls them.
 */
public final class StringParsing {

    private StringParsing() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /** Kotlin's {@code text.toIntOrNull(radix)}: the value, or null when text is no int in that radix. */
    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }
}
