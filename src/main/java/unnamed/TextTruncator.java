/*
 * Normalises text by collapsing each run of whitespace and control characters to one space and
 * trimming, then cuts it to at most max chars without splitting a surrogate pair. Null or blank
 * input gives null.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class TextTruncator {
    public static final Regex WHITESPACE = new Regex("[\\s\\p{Cc}]+");

    public static String truncate(int max, String input) {
        if (input == null) {
            return null;
        }
        String normalized = StringUtils.trim(WHITESPACE.replace(input, " ")).toString();
        if (normalized.length() == 0) {
            return null;
        }
        int length = normalized.length();
        if (length <= max) {
            return normalized;
        }
        // Needs max of at least 1 when the text is longer, since charAt(max - 1) is read; with max
        // 5 and a high surrogate at index 4, only 4 chars are kept.
        int i2 = max - 1;
        // Do not cut a surrogate pair in half.
        if (Character.isHighSurrogate(normalized.charAt(i2))) {
            max--;
        }
        return StringUtils.trimEnd(normalized.substring(0, max)).toString();
    }
}
