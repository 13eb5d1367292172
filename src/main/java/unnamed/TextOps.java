package unnamed;

import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;

/** Kotlin's kotlin.text functions on strings, under the names and argument orders the compiled code uses. */
public final class TextOps {
    private TextOps() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** At most the first n chars. */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** Like take: at most the first n chars. */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String substring(int start, int end, String text) {
        return text.substring(start, end);
    }

    public static String lowercase(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }

    /** The text after the first delimiter, or missing when there is none. */
    public static String substringAfter(String text, String delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** The text before the first delimiter, or missing when there is none. */
    public static String substringBefore(char delimiter, String text, String missing) {
        return StringsKt.substringBefore(text, delimiter, missing);
    }

    /** Every occurrence of the char replaced by replacement. */
    public static String replaceChar(char c, String text, String replacement) {
        return StringsKt.replace(text, String.valueOf(c), replacement, false);
    }

    /** The text without the chars in range (first to last, both included). */
    public static CharSequence removeRange(CharSequence text, IntRangeBase range) {
        return StringsKt.removeRange(text, range.first, range.last + 1);
    }

    /**
     * Kotlin's split with its defaults bridge: mask bit 2 leaves ignoreCase false and bit 4 leaves
     * the limit at 0 (no limit).
     */
    public static List split(CharSequence text, char[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
