package unnamed;

import java.util.ArrayList;
import kotlin.collections.EmptyList;
import kotlin.ranges.IntProgression;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class TextUtils2 {

    public static final LinkedHashMap superscripts;
    public static final LinkedHashMap subscripts;

    static {
        // The initial capacity comes from the mapping list's size via calculateCapacity and is
        // never below 16.
        int capacity = LaunchUtils.calculateCapacity(CollectionHelpers.sizeOrDefault(QualityTagLists.superscriptMappings, 10));
        if (capacity < 16) capacity = 16;
        LinkedHashMap map = new LinkedHashMap(capacity);

        for (Pair3 value : (Iterable<Pair3>) QualityTagLists.superscriptMappings) {
            String key = (String) value.first;
            String value2 = (String) value.second;
            // Only the first character of each string is used, and a later pair with the same
            // first key character overwrites an earlier one.
            Character k = key.charAt(0);
            Character v = value2.charAt(0);
            map.put(k, v);
        }

        superscripts = map;

        // The subscripts map is filled the same way, but from QualityTagLists.ballSymbols.
        capacity = LaunchUtils.calculateCapacity(CollectionHelpers.sizeOrDefault(QualityTagLists.ballSymbols, 10));
        if (capacity < 16) capacity = 16;
        map = new LinkedHashMap(capacity);

        for (Pair3 o : (Iterable<Pair3>) QualityTagLists.ballSymbols) {
            String key = (String) o.first;
            String value = (String) o.second;
            Character k = key.charAt(0);
            Character v = value.charAt(0);
            map.put(k, v);
        }

        subscripts = map;
    }

    /**
     * Steps by code point, so a surrogate pair counts once. Because isEmojiOrSymbol accepts
     * separators, "##" counts 2.
     */
    public static int countEmoji(String s) {
        int count = 0;
        int i = 0;

        int codePoint;
        for (; i < s.length(); i += Character.charCount(codePoint)) {
            codePoint = s.codePointAt(i);
            if (isEmojiOrSymbol(codePoint)) ++count;
        }

        return count;
    }

    /**
     * Replaces runs of superscript characters that look like tags with a space and collects them,
     * keeping superscripts that read as exponents of a known name.
     */
    public static SplitResult extractTags(String input, Invokable isKnownTag, Invokable isKnownName) {
        // The loop only locates the first superscript. Once one is found, the string is rebuilt
        // from index 0 and the method returns on that first hit. Without any superscript the input
        // comes back as is, with no tags and hasSuper false.
        for (int i = 0; i < input.length(); ++i) {
            Character ch = input.charAt(i);
            if (!superscripts.containsKey(ch)) continue;

            StringBuilder sb = new StringBuilder(input.length());
            boolean hasSuper = false;
            List tags = null;
            int i1 = 0;

            while (i1 < input.length()) {
                char c1 = input.charAt(i1);
                if (!superscripts.containsKey(c1)) {
                    sb.append(c1);
                    ++i1;
                } else {
                    int i2 = i1;

                    while (i2 < input.length() && superscripts.containsKey(input.charAt(i2))) ++i2;

                    // For each maximal run of superscripts, hasLeft means the character just
                    // before the run is not whitespace. hasRight means the run ends the string or
                    // is followed by a character that is neither a letter nor a digit.
                    handled:
                    {
                        boolean hasLeft = i1 > 0 && !AtomicHelper.isWhitespace(input.charAt(i1 - 1));
                        int len = i2 - i1;
                        boolean singleDigit = len == 1;
                        boolean hasRight = i2 == input.length() || !Character.isLetterOrDigit(input.charAt(i2));

                        // A lone ¹, ² or ³ with nothing alphanumeric right after it may be an
                        // exponent. With a word glued on the left, it matches when isKnownName
                        // accepts that word. After whitespace, it matches when the preceding word
                        // is known or when no letter or digit appears anywhere later. A run at
                        // index 0 matches neither way and falls through to the tag path.
                        if (singleDigit && isTrailingSuperscript(c1) && hasRight) {
                            boolean hasMatch = false;
                            boolean trailingMatch = false;
                            trailingCheck:
                            {
                                if (hasLeft) {
                                    String word = wordBefore(i1, input, false);
                                    if (word.length() > 0 && (Boolean) isKnownName.invoke(word)) {
                                        hasMatch = true;
                                    }
                                }

                                if (!hasLeft && i1 > 0) {
                                    String word = wordBefore(i1, input, true);
                                    if (word.length() <= 0 || !((Boolean) isKnownName.invoke(word))) {
                                        String after = input.substring(i2);

                                        for (int idx = 0; idx < after.length(); ++idx) {
                                            if (Character.isLetterOrDigit(after.charAt(idx))) {
                                                break trailingCheck;
                                            }
                                        }
                                    }

                                    trailingMatch = true;
                                }
                            }

                            // A matched exponent is not copied to the output: a space stands in
                            // when nothing adjoins on the left, and only a ² or ³ sets hasSuper.
                            // For example, "Song ²" with the unknown name "Song" and nothing after
                            // still matches, and becomes "Song  " with hasSuper true.
                            if (hasMatch || trailingMatch) {
                                if (c1 == '²' || c1 == '³') {
                                    hasSuper = true;
                                }

                                if (!hasLeft) {
                                    sb.append(' ');
                                }
                                break handled;
                            }
                        }

                        // Otherwise each character of the run is mapped through superscripts to
                        // build the candidate tag.
                        StringBuilder tag = new StringBuilder(len);

                        for (int k = i1; k < i2; ++k) {
                            Character normalizedChar = input.charAt(k);
                            char normalized = (char) LaunchUtils.getValueOrThrow(normalizedChar, superscripts);
                            tag.append(normalized);
                        }

                        String tagStr = tag.toString();
                        // The tag is accepted when it is a single letter with no glued left
                        // neighbor. It is also accepted when it is longer than one character or
                        // has no left neighbor, and isKnownTag accepts it. So a two-character run
                        // glued to a word still reaches isKnownTag, while a glued single character
                        // is kept as written.
                        if (singleDigit && !hasLeft && Character.isLetter(tagStr.charAt(0))
                                || (!singleDigit || !hasLeft) && (Boolean) isKnownTag.invoke(tagStr)) {
                            // The list is created only for the first accepted tag, and each
                            // accepted run is replaced by one space.
                            if (tags == null) tags = new ArrayList(2);

                            tags.add(tagStr);
                            sb.append(' ');
                        } else {
                            sb.append(input, i1, i2);
                        }
                    }

                    i1 = i2;
                }
            }

            String cleanedBody = sb.toString();
            if (tags == null) tags = EmptyList.INSTANCE;

            return new SplitResult(cleanedBody, tags, hasSuper);
        }

        return new SplitResult(input, EmptyList.INSTANCE, false);
    }

    private static boolean isTrailingSuperscript(char c) {
        return c == '¹' || c == '²' || c == '³';
    }

    /**
     * Walks left from end, after optionally skipping whitespace, over letters, digits, '+' and
     * '.'. For "abc C++ ²" with end 8 and skipWhitespace true, pos becomes 7, the walk stops at
     * the space at index 3, and "C++" is returned.
     */
    public static String wordBefore(int end, String text, boolean skipWhitespace) {
        int pos = end;
        if (skipWhitespace) {
            while (pos > 0 && AtomicHelper.isWhitespace(text.charAt(pos - 1))) --pos;
        }

        int start;
        for (start = pos; start > 0; --start) {
            Character currentChar = text.charAt(start - 1);
            if (!Character.isLetterOrDigit(currentChar) && !(text.charAt(start - 1) == '+') && !(text.charAt(start - 1) == '.')) {
                break;
            }
        }

        return text.substring(start, pos);
    }

    /**
     * Rewrites superscript runs as plain characters instead of collecting them as tags. hasLeft is
     * judged on the output built so far, so a space inserted earlier counts as whitespace. Without
     * any superscript the input is returned as is.
     */
    public static String normalizeSuperscripts(String input) {
        for (int first = 0; first < input.length(); ++first) {
            Character ch = input.charAt(first);
            if (!superscripts.containsKey(ch)) continue;

            int i = 0;
            StringBuilder result = new StringBuilder(input.length() + 4);
            while (i < input.length()) {
                char c = input.charAt(i);
                if (!superscripts.containsKey(c)) {
                    result.append(c);
                    ++i;
                } else {
                    int j = i;

                    while (j < input.length() && superscripts.containsKey(input.charAt(j))) ++j;

                    written:
                    {
                        boolean hasLeft = result.length() > 0 && !AtomicHelper.isWhitespace(result.charAt(result.length() - 1));
                        // A lone ¹, ² or ³ with whitespace or nothing before it is kept as written
                        // at the start of the string. Elsewhere it is kept only when a letter or
                        // digit appears later, and otherwise it is dropped.
                        if (j - i == 1 && !hasLeft && isTrailingSuperscript(c)) {
                            keep:
                            {
                                if (i != 0) {
                                    String after = input.substring(j);

                                    for (int k = 0; k < after.length(); ++k) {
                                        if (Character.isLetterOrDigit(after.charAt(k))) break keep;
                                    }
                                    // nothing readable follows: the superscript is dropped
                                    break written;
                                }
                            }

                            result.append(c);
                        } else if (j - i >= 2 || !hasLeft) {
                            // Runs of two or more, and any run without a glued left neighbor, are
                            // written in normalized form. A space separates them from adjoining
                            // non-whitespace text on either side, and the extra 4 in the builder
                            // capacity leaves room for such spaces.
                            if (hasLeft) {
                                result.append(' ');
                            }

                            for (int k = i; k < j; ++k) {
                                Character normalizedChar = input.charAt(k);
                                char normalized = (char) LaunchUtils.getValueOrThrow(normalizedChar, superscripts);
                                result.append(normalized);
                            }

                            if (j < input.length() && !AtomicHelper.isWhitespace(input.charAt(j))) {
                                result.append(' ');
                            }
                        } else {
                            // A single superscript glued to preceding text stays as it was.
                            result.append(input, i, j);
                        }
                    }

                    i = j;
                }
            }

            return result.toString();
        }

        return input;
    }

    /**
     * Leading whitespace is skipped. A '#' there starts a run of '#' and whitespace, and the
     * number of '#' in it decides the outcome. Two or more strip the whole run, so "## 5 songs"
     * becomes "5 songs".
     */
    public static String stripHashPrefix(String text) {
        int count = 0;
        int start;
        for (start = 0; start < text.length() && AtomicHelper.isWhitespace(text.charAt(start)); ++start) {}

        if (start < text.length() && text.charAt(start) == '#') {
            int end;
            for (end = start; end < text.length() && (text.charAt(end) == '#' || AtomicHelper.isWhitespace(text.charAt(end))); ++end) {
                if (text.charAt(end) == '#') {
                    ++count;
                }
            }

            // a single '#' is only stripped when followed by whitespace and not by a number
            if (count == 1) {
                int next = start + 1;
                // With one '#', "#tag" and "# 5 songs" are returned unchanged, as is "# " because
                // nothing follows the run, while "# Title" becomes "Title".
                if (next >= text.length() || !AtomicHelper.isWhitespace(text.charAt(next)) || end >= text.length() || Character.isDigit(text.charAt(end))) {
                    return text;
                }
            }

            // Any leading whitespace is dropped together with the run.
            return text.substring(end);
        }

        return text;
    }

    /**
     * Collapses each run of emoji code points into a single '\ue000' placeholder.
     */
    public static String replaceEmoji(String input) {
        // Any character of 128 or above triggers a full rebuild by code point; an all-ASCII string
        // is returned as is.
        for (int i = 0; i < input.length(); ++i) {
            if (input.charAt(i) < 128) continue;

            int lastEnd = 0;
            StringBuilder sb = new StringBuilder(input.length());

            while (lastEnd < input.length()) {
                int point = input.codePointAt(lastEnd);
                if (isEmojiCodePoint(point)) {
                    if (sb.length() == 0 || sb.charAt(sb.length() - 1) != '\ue000') sb.append('\ue000');
                } else {
                    sb.appendCodePoint(point);
                }

                lastEnd += Character.charCount(point);
            }

            return sb.toString();
        }

        return input;
    }

    /**
     * Counts the emoji or symbols at the start (or, if {@code fromStart} is false, at the end) of the
     * text, skipping whitespace and joiners, until the first other character.
     */
    public static int countLeadingEmoji(String name, boolean fromStart) {
        // Works on code points, so a surrogate pair is a single entry. When fromStart is false,
        // the index progression is reversed by swapping its ends and negating its step.
        int[] codePoints = name.codePoints().toArray();
        IntProgression range;
        if (fromStart) {
            range = ArrayHelpers.indicesOf(codePoints);
        } else {
            IntProgression forward = ArrayHelpers.indicesOf(codePoints);
            range = IntProgression.Companion.fromClosedRange(forward.getLast(), forward.getFirst(), -forward.getStep());
        }

        int index = range.getFirst();
        int last = range.getLast();
        int step = range.getStep();
        int count = 0;
        // An empty string gives an empty progression, so the loop is skipped and 0 is returned.
        if (step > 0 && index <= last || step < 0 && last <= index) {
            while (true) {
                int point = codePoints[index];
                // Emoji and symbols are counted, while whitespace and the code points 65038, 65039
                // and 8205 are passed over. The first other code point ends the count.
                if (isEmojiOrSymbol(point)) ++count;
                else if (!Character.isWhitespace(point) && !Character.isSpaceChar(point) && point != 65038 && point != 65039 && point != 8205)
                    return count;

                if (index == last) return count;
                index += step;
            }
        }

        return count;
    }

    /**
     * A run of three separators makes the text decorative unless stripTrailingSeparators removed
     * separators and what remains has no run. So "a - - - b" (length unchanged) and "=== Title
     * ===" (still a run after trimming) are both true. "Title ---" trims to "Title" and goes on to
     * the emoji test.
     */
    public static boolean isDecorativeText(String s) {
        int len = s.length();
        if (hasSeparatorRun(s)) {
            String trimmed = stripTrailingSeparators(s);
            if (trimmed.length() == len || hasSeparatorRun(trimmed)) return true;
        }

        int emojiCount = 0;
        int letterCount = 0;

        int codePoint;
        for (int pos = 0; pos < s.length(); pos += Character.charCount(codePoint)) {
            codePoint = s.codePointAt(pos);
            if (isEmojiOrSymbol(codePoint)) ++emojiCount;
            else if (Character.isLetterOrDigit(codePoint)) ++letterCount;
        }

        // With at least three emoji or symbols, the text is decorative if two or more sit at each
        // end, or if they are at least as many as the letters and digits. Other characters count
        // toward neither total.
        if (emojiCount >= 3) {
            int leadSyms = countLeadingEmoji(s, true);
            int trailSyms = countLeadingEmoji(s, false);
            if (leadSyms >= 2 && trailSyms >= 2 || emojiCount >= letterCount) return true;
        }

        return false;
    }

    /**
     * Spaces and no-break spaces neither count nor reset the tally, so "- - -" has a run while
     * "--a-" does not.
     */
    public static boolean hasSeparatorRun(String s) {
        int count = 0;

        for (int j = 0; j < s.length(); ++j) {
            char ch = s.charAt(j);
            if (isSeparator(ch)) {
                ++count;
                if (count >= 3) return true;
            } else if (ch != ' ' && ch != '\u00A0') {
                count = 0;
            }
        }

        return false;
    }

    public static boolean isSeparator(char ch) {
        // Besides the listed characters, every char from 9472 up to 9631 counts as a separator.
        return ch == '#' || ch == '=' || ch == '-' || ch == '*' || ch == '\u2605' || ch == '\u25AC' || ch == '\u2501' || ch == '\u2022' || ch == '|' || 9472 <= ch && ch < 9632;
    }

    public static String stripTrailingSeparators(String s) {
        int end = s.length();
        int trailing = 0;

        while (end > 0) {
            char c = s.charAt(end - 1);
            if (AtomicHelper.isWhitespace(c)) {
                --end;
            } else {
                if (c == '|' || c == '\u2022' || !isSeparator(c)) break;

                ++trailing;
                --end;
            }
        }

        if (trailing < 3) return s;

        String trimmed = s.substring(0, end);

        for (int j = 0; j < trimmed.length(); ++j) {
            if (Character.isLetterOrDigit(trimmed.charAt(j))) return trimmed;
        }

        return s;
    }

    public static boolean isEmojiOrSymbol(int point) {
        // The separator test applies only below 65536. Beyond it, isEmojiCodePoint decides, except
        // that 65038, 65039, 8205, 8419 and the ranges 127995 to 127999 and 127462 to 127487 are
        // rejected.
        if (point < 65536 && isSeparator((char) point)) return true;
        else
            return isEmojiCodePoint(point) && point != 65038 && point != 65039 && point != 8205 && point != 8419 && (127995 > point || point >= 128000) && (127462 > point || point >= 127488);
    }

    public static boolean isEmojiCodePoint(int point) {
        // The listed extra code points and ranges are accepted here, and isEmojiOrSymbol excludes
        // some of them again.
        return Character.getType(point) == Character.OTHER_SYMBOL || 9312 <= point && point < 9472 || 10102 <= point && point < 10132 || point == 65038 || point == 65039 || point == 8205 || point == 8419 || 127995 <= point && point < 128000;
    }

    public static String trimDecorations(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        boolean lastSpace = true;
        boolean lastDot = false;
        int i = 0;

        for (int length = text.length(); i < length; ++i) {
            char ch = text.charAt(i);
            if (ch == '\ue000' || AtomicHelper.isWhitespace(ch)) {
                ch = ' ';
            }

            if (ch == ' ') {
                if (!lastSpace) sb.append(' ');

                lastSpace = true;
            } else {
                if (ch == '|' || ch == '\u2022') {
                    if (lastDot) continue;
                    lastDot = true;
                } else {
                    lastDot = false;
                }

                sb.append(ch);
                lastSpace = false;
            }
        }

        // Finally isTrimmable characters are cut from both ends, so a leading "» " or a trailing "
        // -" is removed as well.
        int start = 0;
        int end = sb.length();

        while (start < end && isTrimmable(sb.charAt(start))) ++start;

        while (end > start && isTrimmable(sb.charAt(end - 1))) --end;

        return sb.substring(start, end);
    }

    public static boolean isTrimmable(char ch) {
        return AtomicHelper.isWhitespace(ch) || (ch == '\ue000' || ch == '\u2022' || ch == '|' || ch == ':' || ch == '-' || ch == '\u2013' || ch == '\u2014' || ch == '/' || ch == ',' || ch == ';' || ch == '\u00B7' || ch == '_' || ch == '\u00BB' || ch == '>' || ch == '~' || ch == '.');
    }
}
