/*
 * A set of normalized strings from CategoryKeywords.NO_DATA_MESSAGES, plus a check of whether a
 * string is null, normalizes to empty, or is in that set after the same normalization.
 */
package unnamed;

import java.util.HashSet;

public final class NameSetFilter {


    public static final NameSetFilter INSTANCE = new NameSetFilter();


    public static final HashSet NAMES;

    static {
        Iterable source = CategoryKeywords.NO_DATA_MESSAGES;
        HashSet hashSet = new HashSet();

        for (String name : (Iterable<String>) source) {
            // Entries are normalized the same way isKnown normalizes its input, so lookups compare
            // like with like.
            hashSet.add(NameSetFilter.normalize(name));
        }

        NAMES = hashSet;
    }


    public static boolean isKnown(String s) {
        // Returns true for null, for text that normalizes to an empty string, and for text found
        // in NAMES. Only non-empty text missing from the set gives false.
        if (s != null) {
            String s2 = NameSetFilter.normalize(s);
            if (s2.length() != 0 && !NAMES.contains((Object) s2)) {
                return false;
            }
        }

        return true;
    }

    public static String normalize(String s) {
        StringBuilder stringBuilder = new StringBuilder(s.length());
        boolean anyWhiteSpace = false;

        // Collapses each run of whitespace or space characters into one space and drops leading
        // and trailing runs. For example, " a \t b " becomes "a b" before clean.
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                if (anyWhiteSpace && stringBuilder.length() > 0) {
                    stringBuilder.append(' ');
                }

                stringBuilder.append(c);
                anyWhiteSpace = false;
            } else {
                anyWhiteSpace = true;
            }
        }

        return TextNormalizer.clean(stringBuilder.toString());
    }

}
