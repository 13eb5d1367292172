/*
 * Static pass-throughs to Kotlin's kotlin.text functions, each returning the Kotlin result
 * unchanged; where callers pass a radix or an offset first, the wrapper puts it back in Kotlin's
 * order.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string functions (kotlin.text), under the names their callers use. */
public final class NumberParser2 {
    private NumberParser2() {
    }

    /**
     * Gives null rather than throwing for text that is not a whole decimal number or that
     * overflows a long, such as "12a" or "9223372036854775808".
     */
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /**
     * The radix comes first here but second in Kotlin's call; a radix outside 2 to 36 throws
     * instead of giving null.
     */
    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer parseIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    /** True if text holds prefix at index offset. */
    public static boolean regionMatches(int offset, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, offset, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /**
     * Replaces every literal, case-sensitive occurrence; replaceAll below does the same and
     * matches no pattern.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replace(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    public static String replaceAll(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
