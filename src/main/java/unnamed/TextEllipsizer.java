/*
 * Shortens a string to fit a width by keeping a trailing word and cutting the head at a grapheme
 * boundary, with an ellipsis between them. ellipsize measures candidates with measureTextWidth and
 * uses isGraphemeBoundary to pick cut points. When no candidate fits, it falls back to
 * TextWrapper.wrapText.
 */
package unnamed;

import androidx.compose.ui.text.TextMeasurer;

public abstract class TextEllipsizer {
    /**
     * Inclusive code point bounds, read as first and last in isGraphemeBoundary.
     */
    public static final CompactIntRange REGIONAL_INDICATORS = new CompactIntRange(127462, 127487, 1);

    public static String ellipsize(TextMeasurer measurer, Density density, String str, MinSize minSize, float radius) {
        MinSize.Span config = minSize.config;
        TextWrapper textWrapper = new TextWrapper(measurer, density, str, minSize, radius);
        String trimmed = StringUtils.trim(str).toString();
        // Find the last word that holds a letter or digit; it is kept after the ellipsis.
        int candidate = StringUtils.lastIndexOf(trimmed, ' ', 0, 6) + 1;
        int split;
        search:
        do {
            // If the word has no letter or digit, the search retries on the text before it, and
            // stops once no earlier space moves the split back.
            split = candidate;
            if (split <= 0) {
                break;
            }
            String tail = trimmed.substring(split);
            for (int i = 0; i < tail.length(); i++) {
                if (Character.isLetterOrDigit(tail.charAt(i))) {
                    break search;
                }
            }
            candidate = StringUtils.lastIndexOf(StringUtils.trim(trimmed.substring(0, split)).toString(), ' ', 0, 6) + 1;
        } while (candidate < split);
        // A split at 0 leaves no head to cut.
        if (split <= 0) {
            return (String) textWrapper.wrapText();
        }
        String tail = trimmed.substring(split);
        // The ellipsis plus the kept word must fit on their own, or no shorter head could help.
        if (measureTextWidth(measurer, "\u2026".concat(tail), minSize, config.size, density) > radius) {
            return (String) textWrapper.wrapText();
        }
        String head = trimmed.substring(0, split);
        int[] cutPoints = new int[head.length()];
        int length = head.length();
        int count = 0;
        if (1 <= length) {
            int lastCut = 0;
            int index = 1;
            while (true) {
                // Records a cut at each grapheme boundary and at the end, backing off over
                // trailing spaces and hyphens; only cuts beyond the last one recorded are kept, so
                // cutPoints strictly increases. For the head "Hello big " this gives 1, 2, 3, 4,
                // 5, 7, 8, 9.
                if (index >= head.length() || isGraphemeBoundary(index, head)) {
                    int cut;
                    for (cut = index; cut > 0; cut--) {
                        int previous = cut - 1;
                        if (head.charAt(previous) != ' ' && head.charAt(previous) != '-') {
                            break;
                        }
                    }
                    if (cut > lastCut) {
                        cutPoints[count] = cut;
                        count++;
                        lastCut = cut;
                    }
                }
                if (index == length) {
                    break;
                }
                index++;
            }
        }
        if (count == 0) {
            return (String) textWrapper.wrapText();
        }
        // Binary search for the longest head that still fits.
        int best = -1;
        int high = count - 1;
        int low = 0;
        // Relies on width growing with cut length; best ends at the largest index whose text fits,
        // for example "Hello big…world" if that fits.
        while (low <= high) {
            int middle = low + high >>> 1;
            if (measureTextWidth(measurer, StringHelpers.concatThreeStrings(head.substring(0, cutPoints[middle]), "\u2026", tail), minSize, config.size, density) <= radius) {
                low = middle + 1;
                best = middle;
                continue;
            }
            high = middle - 1;
        }
        if (best < 0) {
            return (String) textWrapper.wrapText();
        }
        return StringHelpers.concatThreeStrings(head.substring(0, cutPoints[best]), "\u2026", tail);
    }

    public static boolean isGraphemeBoundary(int i, String str) {
        // A low surrogate, or any char that follows char 8205, is never a boundary, so a surrogate
        // pair is never split.
        if (!Character.isLowSurrogate(str.charAt(i)) && (i <= 0 || str.charAt(i - 1) != 8205)) {
            int codePoint = str.codePointAt(i);
            IntRangeBase range = REGIONAL_INDICATORS;
            int first = range.first;
            int last = range.last;
            if (codePoint <= last && first <= codePoint) {
                // An odd number of regional indicators before this one means it completes a flag.
                int indicators = 0;
                int codePointBefore;
                // Counts the indicators directly before i, stepping back by whole code points. At
                // the second indicator of a pair one precedes it, so there is no boundary; at the
                // third, two precede it.
                for (; i > 0; i -= Character.charCount(codePointBefore)) {
                    codePointBefore = str.codePointBefore(i);
                    if (codePointBefore > last || range.first > codePointBefore) {
                        break;
                    }
                    indicators++;
                }
                if (indicators % 2 == 1) {
                    return false;
                }
            }
            // Joiners, variation selectors, skin tone modifiers and combining marks never start a grapheme.
            if (codePoint != 8205 && (65024 > codePoint || codePoint >= 65040)
                    && (917760 > codePoint || codePoint >= 918000)
                    && (127995 > codePoint || codePoint >= 128000)) {
                byte type = (byte) Character.getType(codePoint);
                if (type != Character.NON_SPACING_MARK && type != Character.ENCLOSING_MARK
                        && type != Character.COMBINING_SPACING_MARK) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final String prefixWithEllipsis(int i, String str) {
        // prefixWithEllipsis(2, "abcd") returns "…cd"; an i outside 0 to str.length() makes append
        // throw IndexOutOfBoundsException.
        return new StringBuilder("\u2026").append(str, i, str.length()).toString();
    }

    public static float measureTextWidth(TextMeasurer measurer, String str, MinSize minSize, long size, Density density) {
        // Measures with the font size replaced by size, and returns the laid-out multi-paragraph
        // width.
        return TextMeasuring.measure(measurer, str, MinSize.withFontSize(minSize, size), density, 864).getMultiParagraph().getWidth();
    }
}
