/*
 * Static helpers for cleaning titles: truncateTitle bounds the length and normalizes, and
 * trimEdgeSeparators tidies whitespace and removes SEPARATORS characters from the ends, using
 * WHITESPACE_PATTERN to collapse whitespace runs.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.Set;

public abstract class TitleUtils {
    public static final Set<Character> SEPARATORS = ArrayUtil.toSet(new Character[]{'-', ':', '|', '\u2022', '\u2013', '\u2014', ',', '/', '\u2726'});
    public static final Regex WHITESPACE_PATTERN = new Regex("\\s+");

    public static String truncateTitle(String title) {
        title.getClass();
        // Cuts to 256 chars, one less when that would split a surrogate pair, in Unicode NFC; the
        // case stays (TitleYearParser lower-cases its own lookups).
        return java.text.Normalizer.normalize(title.length() > 256 ? title.substring(0, Character.isHighSurrogate(title.charAt(255)) ? 255 : 256) : title, java.text.Normalizer.Form.NFC);
    }

    // Collapses whitespace and strips separators and whitespace from both ends.
    public static String trimEdgeSeparators(String input) {
        input.getClass();
        String sanitized;
        int end;
        int start;
        // Each pass trims a run of separators and whitespace from both ends, and the loop repeats
        // until neither end char is a separator or the string is empty.
        for (sanitized = StringUtils.trim(WHITESPACE_PATTERN.replace(input, " ")).toString(); sanitized.length() > 0; sanitized = sanitized.subSequence(start, end).toString()) {
            Character first = StringUtils.firstChar(sanitized);
            if (!SEPARATORS.contains(first) && !SEPARATORS.contains(StringUtils.lastChar(sanitized))) {
                break;
            }
            end = sanitized.length() - 1;
            start = 0;
            int startFlag = 0;
            // start moves right past matching chars, then end moves left: "- Title |" gives start
            // 2 and end 6, and end++ makes the bound exclusive, which leaves "Title". An
            // all-separator string such as "--" leaves start past end and yields "".
            while (start <= end) {
                char c = sanitized.charAt(startFlag == 0 ? start : end);
                boolean match = SEPARATORS.contains(c) || CharUtils.isWhitespace(c);
                if (startFlag == 0) {
                    if (!match) {
                        startFlag = 1;
                    } else {
                        start++;
                    }
                } else if (!match) {
                    break;
                } else {
                    end--;
                }
            }
            end++;
        }
        return sanitized;
    }
}
