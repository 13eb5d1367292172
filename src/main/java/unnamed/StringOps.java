/*
 * Forwards string tests, edits and number parses to Kotlin's kotlin.text functions, often under
 * several names for one function, as with the four names for case-aware equality; each method is a
 * single stateless call.
 */
package unnamed;

import java.util.Locale;
import kotlin.text.StringsKt;

/**
 * More of Kotlin's string functions (kotlin.text) as the compiled code calls them.
 */
public final class StringOps {

    private StringOps() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean starts(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean checkHandlerClass(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /**
     * The prefix is matched starting at startIndex of text, so startsWithAt(2, "abcd", "cd",
     * false) is true.
     */
    public static boolean startsWithAt(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    public static boolean regionMatches(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /**
     * StringsKt.equals also takes nulls: two nulls are equal, and a null against any text is not.
     */
    public static boolean textEquals(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean equalsText(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean matches(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Replaces every occurrence, matched case-sensitively: replace("aXbX", "X", "-") gives
        // "a-b-".
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replace(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    /**
     * Lowercases by the rules of the last locale argument; under Turkish rules "I" becomes a
     * dotless "ı".
     */
    public static String lowerCase(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    /**
     * Builds a string from chars, from startIndex up to but not including endIndex:
     * ('h','e','l','l','o'), 1, 3 gives "el".
     */
    public static String substring(char[] chars, int startIndex, int endIndex) {
        return StringsKt.concatToString(chars, startIndex, endIndex);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Null for text that is not a decimal int, including values past Int range such as
     * "2147483648".
     */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /**
     * The radix comes first: toIntOrNull(16, "ff") gives 255, and a radix outside 2 to 36 throws
     * IllegalArgumentException.
     */
    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer parseIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    /**
     * Like the other radix parses, text that does not parse gives null rather than an exception.
     */
    public static Integer parseInt(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Long parseLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /** The whole-number parse that MetadataParser tries before its decimal fallback. */
    public static Long parseNumberOrNull(String text) {
        // A decimal such as "1.5" gives null here, the case the decimal fallback then handles.
        return StringsKt.toLongOrNull(text);
    }
}
