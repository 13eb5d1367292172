/*
 * Text helpers that work line by line. One indents every line by four spaces, one removes the
 * smallest common leading whitespace, and one removes everything up to and including a "|" margin.
 * trimIndent and stripMargin both drop a blank first line and a blank last line, pass each kept
 * line through a ValueTransformer, and join the result with "\n".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndent extends AliasFactory {

    public static String reindentLines(String str) {
        // Each line goes through the TrimMapper and then the IndentMapper carrying four spaces,
        // and the lines are joined with newlines.
        TrimMapper trimMapper = new TrimMapper(str, (byte) 6);
        IndentMapper indentMapper = new IndentMapper("    ", (byte) 27);
        return CollectionUtils.join(new FilteredIterable2(trimMapper, indentMapper), "\n");
    }

    /**
     * The width passed to padStart comes from the least indented non-blank line. For example, lines "
     * a" and "    b" give 2.
     */
    public static String trimIndent(String str) {
        List lines = StringUtils.lines(str);
        ArrayList arrayList = new ArrayList<>();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            Object line = it.next();
            if (!StringUtils.isBlank((String) line)) {
                // Blank lines are left out of the width measurement, so they never pull the common
                // indent down to zero.
                arrayList.add(line);
            }
        }
        ArrayList arrayList2 = new ArrayList<>(ComposeUtilKt.sizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        int i;
        while (true) {
            boolean hasNext = it2.hasNext();
            // i is set back to 0 before the loop can exit, so it starts the line index of the
            // second loop at 0.
            i = 0;
            if (!hasNext) {
                break;
            }
            String nextLine = (String) it2.next();
            int length = nextLine.length();
            // index of the first non-whitespace character, or -1
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (!CharUtils.isWhitespace(nextLine.charAt(i))) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                // A line with only whitespace counts its full length as its indent.
                i = nextLine.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        Integer num = (Integer) ListUtils.firstOrNull(arrayList2);
        for (Object width : arrayList2) {
            if (((Integer) width).intValue() < num.intValue()) {
                num = (Integer) width;
            }
        }
        // With no non-blank lines num is null and nothing is dropped. Example: "\n    a\n
        // b\n" has widths 4 and 6, so 4 characters are dropped and the result is "a\n  b".
        int intValue = num != null ? num.intValue() : 0;
        int length2 = str.length();
        lines.size();
        ValueTransformer valueTransformer = new ValueTransformer((byte) 2);
        int lastIndex = lines.size() - 1;
        ArrayList arrayList3 = new ArrayList<>();
        for (Object next : lines) {
            int nextIndex = i + 1;
            String result = null;
            if (i < 0) {
                ComposeUtilKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) next;
            // Only the first and last lines are removed when blank. A blank line in the middle is
            // kept after the drop.
            if (i != 0 && i != lastIndex || !StringUtils.isBlank(line)) {
                result = (String) valueTransformer.apply(StringUtils.drop(intValue, line));
                // When the transformer returns null, the original line is kept, not the shortened
                // one.
                if (result == null) {
                    result = line;
                }
            }
            if (result != null) {
                arrayList3.add(result);
            }
            i = nextIndex;
        }
        StringBuilder sb = new StringBuilder(length2);
        ListUtils.joinTo(arrayList3, sb, "\n", null, null, null, 124);
        return sb.toString();
    }

    public static String stripMargin(String str) {
        if (!StringUtils.isBlank("|")) {
            List lines = StringUtils.lines(str);
            int length = str.length();
            lines.size();
            ValueTransformer valueTransformer = new ValueTransformer((byte) 2);
            int lastIndex = lines.size() - 1;
            ArrayList arrayList = new ArrayList<>();
            Iterator it = lines.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                if (i < 0) {
                    ComposeUtilKt.throwIndexOverflow();
                    throw null;
                }
                String line = (String) next;
                // The same rule as in trimIndent applies: a blank first or last line is removed,
                // and lines between them are kept.
                if (i != 0 && i != lastIndex || !StringUtils.isBlank(line)) {
                    int lineLength = line.length();
                    int i3 = 0;
                    // index of the first non-whitespace character, or -1
                    while (true) {
                        if (i3 >= lineLength) {
                            i3 = -1;
                            break;
                        }
                        if (!CharUtils.isWhitespace(line.charAt(i3))) {
                            break;
                        }
                        i3++;
                    }
                    String stripped;
                    // The margin counts only when "|" is the first non-whitespace character.
                    // Example: "  |foo" becomes "foo", while "bar" and whitespace-only lines stay
                    // unchanged.
                    if (i3 != -1 && NumberParser2.regionMatches(i3, line, "|", false)) {
                        stripped = line.substring("|".length() + i3);
                    } else {
                        stripped = null;
                    }
                    if (stripped != null) {
                        String str3 = (String) valueTransformer.apply(stripped);
                        if (str3 != null) {
                            line = str3;
                        }
                    }
                } else {
                    line = null;
                }
                if (line != null) {
                    arrayList.add(line);
                }
                i = i2;
            }
            // The builder starts with the input's length as capacity, since the joined result is
            // never longer than the input.
            StringBuilder sb = new StringBuilder(length);
            ListUtils.joinTo(arrayList, sb, "\n", null, null, null, 124);
            return sb.toString();
        }
        Preconditions3.check("marginPrefix must be non-blank string.");
        return null;
    }
}
