/*
 * Forwards trimming, searching, splitting, cutting and prefix or suffix edits to Kotlin's
 * kotlin.text functions, many of them under more than one name for the same call. Each method is
 * one stateless call, except that the index searches first turn the mask into a start index and a
 * case flag before calling the library. Search and contains methods compare case-sensitively
 * unless a method takes an ignoreCase flag.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Kotlin's string functions (kotlin.text) as the compiled code calls them. Where a caller passes
 * a default-argument mask, a set bit means that argument takes its Kotlin default.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Trims characters that Kotlin's isWhitespace accepts from both ends: "  a b \n" gives "a b".
     */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Only leading whitespace is dropped: "  a " gives "a ".
     */
    public static CharSequence trimStart(CharSequence text) {
        return StringsKt.trimStart(text);
    }

    public static CharSequence trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    public static CharSequence trimmedEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    /** Drops the character from both ends. */
    public static String trimChar(String text, char c) {
        // Both ends lose every run of c while the middle keeps it: trimChar("--a-b--", '-') gives
        // "a-b".
        return StringsKt.trim(text, new char[] {c});
    }

    /** Drops any of the characters from both ends. */
    public static String replaceChars(String text, char... chars) {
        // Only end characters go: replaceChars(" /x/y/ ", '/', ' ') gives "x/y".
        return StringsKt.trim(text, chars);
    }

    /**
     * Trailing copies of c only: trimEnd("1.500", '0') gives "1.5".
     */
    public static String trimEnd(String text, char c) {
        return StringsKt.trimEnd(text, new char[] {c});
    }

    public static String trimEndChar(String text, char c) {
        return StringsKt.trimEnd(text, new char[] {c});
    }

    public static String trimTrailingChar(String text, char c) {
        return StringsKt.trimEnd(text, new char[] {c});
    }

    /**
     * True for empty text and for text made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Case-sensitive: contains("Abc", 'a') is false.
     */
    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean hasChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsString(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWith(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    public static boolean startsWithChar(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean endsWith(CharSequence text, char c) {
        return StringsKt.endsWith(text, c, false);
    }

    public static boolean endsWithChar(CharSequence text, char c) {
        return StringsKt.endsWith(text, c, false);
    }

    /**
     * Compares length characters of text from thisOffset with other from otherOffset; an offset or
     * length that runs past either end gives false.
     */
    public static boolean regionMatches(CharSequence text, int thisOffset, CharSequence other, int otherOffset,
            int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /**
     * Splits with ignoreCase false and no piece limit, keeping empty pieces: "a,,b" on ',' gives
     * [a, , b].
     */
    public static List<String> split(CharSequence text, char[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> split(CharSequence text, String[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /**
     * Splits at \r\n, \n or \r, so "a\r\nb" gives [a, b] and a trailing break leaves an empty last
     * line.
     */
    public static List<String> lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    /**
     * Mask bit 2 discards startIndex: indexOf("a.b.c", '.', 3, 2) searches from 0 and gives 1,
     * with mask 0 it gives 3; a miss gives -1.
     */
    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        return indexOf(text, c, startIndex, defaults);
    }

    /**
     * Bit 4 of the mask forces ignoreCase to false whatever the caller passed; with bit 2 also set
     * the search starts at 0.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, (defaults & 2) != 0 ? 0 : startIndex,
                (defaults & 4) == 0 && ignoreCase);
    }

    public static int indexOfString(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return indexOf(text, other, startIndex, ignoreCase, defaults);
    }

    public static int indexOfText(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return indexOf(text, other, startIndex, ignoreCase, defaults);
    }

    /** Without a start index (mask bit 2) the search starts at the last character. */
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int defaults) {
        // lastIndexOf("a.b.c", '.', 2, 0) looks back from index 2 and gives 1; with mask 2 it
        // gives 3.
        return StringsKt.lastIndexOf(text, c, (defaults & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    public static int lastIndexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        return lastIndexOf(text, c, startIndex, defaults);
    }

    /**
     * Matched case-sensitively; the match found starts at startIndex or before it.
     */
    public static int lastIndexOf(CharSequence text, String other, int startIndex, int defaults) {
        return StringsKt.lastIndexOf(text, other, (defaults & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex,
                false);
    }

    /**
     * Cuts at the first delimiter: ('=', "k=v=w", "") gives "k"; text without '=' gives
     * missingDelimiterValue.
     */
    public static String substringBefore(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringBefore(text, delimiter, missingDelimiterValue);
    }

    /**
     * Text with no delimiter comes back whole.
     */
    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String cutAt(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringBefore(text, delimiter, missingDelimiterValue);
    }

    /**
     * Cuts at the last delimiter: ('.', "a.b.c", "") gives "a.b".
     */
    public static String substringBeforeLast(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringBeforeLast(text, delimiter, missingDelimiterValue);
    }

    /**
     * Everything after the first delimiter: ('=', "k=v=w", "") gives "v=w".
     */
    public static String substringAfter(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    public static String substringAfterChar(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    public static String substringAfter(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /**
     * Text with no delimiter comes back unchanged, as it is its own missing value.
     */
    public static String afterDelimiter(String text, char delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    /**
     * Everything after the last delimiter: ('/', "a/b/c", "") gives "c".
     */
    public static String substringAfterLast(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /**
     * Same call as substringAfterLast: ('/', "a/b/c", "") gives "c".
     */
    public static String substringAt(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /**
     * Text that does not start with prefix comes back unchanged.
     */
    public static String removePrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String dropPrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String removeSuffix(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /**
     * Removes characters from startIndex up to but not including endIndex: ("abcdef", 1, 3) gives
     * "adef".
     */
    public static CharSequence removeRange(CharSequence text, int startIndex, int endIndex) {
        return StringsKt.removeRange(text, startIndex, endIndex);
    }

    /**
     * Throws NoSuchElementException on empty text.
     */
    public static char firstChar(CharSequence text) {
        return StringsKt.first(text);
    }

    /**
     * Like firstChar, empty text throws NoSuchElementException.
     */
    public static char lastChar(CharSequence text) {
        return StringsKt.last(text);
    }

    /**
     * Drops the first n characters; n past the length gives "", and a negative n throws
     * IllegalArgumentException.
     */
    public static String drop(int n, String text) {
        return StringsKt.drop(text, n);
    }

    /**
     * Drops from the end: dropLast(2, "abcd") gives "ab".
     */
    public static String dropLast(int n, String text) {
        return StringsKt.dropLast(text, n);
    }

    /**
     * Keeps the first n characters, the whole text when n is past its length; a negative n throws
     * IllegalArgumentException.
     */
    public static String takeChars(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String prefix(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** Pads with leading zeros to the length. */
    public static String padStart(int length, String text) {
        // padStart(3, "7") gives "007"; text already at least that long comes back unchanged.
        return StringsKt.padStart(text, length, '0');
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    /**
     * withPrefix(5, "#") gives "#5".
     */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** A copy of the string that is not the same instance. */
    public static String copy(String text) {
        // The result equals text but is a new object, so == against text is false.
        return new String(text);
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Removes prefix from the front rather than adding it: withPrefix("v", "v1.2") gives "1.2",
     * and text without the prefix comes back unchanged.
     */
    public static String withPrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    /**
     * Same prefix removal as removePrefix: formatLabel("#", "#news") gives "news".
     */
    public static String formatLabel(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }
}
