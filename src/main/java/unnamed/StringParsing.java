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
}
