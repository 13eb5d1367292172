package unnamed;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds two-letter label prefixes (e.g. "US | ...") that are shared by several
 * labels whose remaining text mostly resolves to distinct regions.
 */
public abstract class LabelPrefixes {

    // Two capital letters, a delimiter, then the rest of the label
    public static final Regex TWO_LETTER_PATTERN;
    static {
        Regex compile = new Regex("^\\s*([A-Z]{2})\\s*[|:\\-\u2013\u2022]\\s*(.+)$");
        TWO_LETTER_PATTERN = compile;
    }

    // Prefix of 2 to 20 letters followed by a delimiter
    public static final Regex PREFIX_PATTERN;
    static {
        Regex compile = new Regex("^\\s*([\\p{L}]{2,20})\\s*[|:\\-\u2013\u2022]\\s*(?=\\S)");
        PREFIX_PATTERN = compile;
    }

    /**
     * Scans a collection of labels and returns the set of prefixes that group
     * labels naming different regions.
     */
    public static Set collectPrefixes(final AbstractCollection labels) {
        // With fewer than 3 labels no group can reach 3 members, so this returns early.
        if (labels.size() < 3) return EmptyMarker.EMPTY;

        final HashMap map = new HashMap<>();

        // Labels are sorted first, so each group's names are appended in sorted order rather than
        // collection order.
        for(String label : (List<String>) CollectionUtils.sorted(CollectionUtils.toList(labels))) {
            Pair3 paired = parseLine(label);
            if (paired != null) {
                String code = (String) paired.first;
                String name = (String) paired.second;

                String resolved = CountryCodes2.lookupRegion(code);
                // A code whose region is a multi-country group (FieldTypes) is skipped and never forms a group.
                if (resolved != null && FieldTypes.fromCode(resolved) != null) continue;

                ArrayList list = (ArrayList) map.get(code);
                if (list == null) {
                    list = new ArrayList<>(4);
                    map.put(code, list);
                }
                list.add(name);
            }
        }

        final HashSet prefixes = new HashSet<>();
        for(Map.Entry k : (Set<Map.Entry>) map.entrySet()) {
            String prefix = (String) k.getKey();
            ArrayList group = (ArrayList) k.getValue();

            // at least 3 members
            if (group.size() >= 3) {
                String resolved2 = CountryCodes2.lookupRegion(prefix);
                HashSet set2 = new HashSet<>();

                int readySize = 0;

                for (String grouped : (ArrayList<String>)group) {
                    String stripped = StringUtils.trim(TextUtils2.normalizeSuperscripts(grouped)).toString();
                    // drop a leading letter prefix from the remaining text
                    MatchResult matched = PREFIX_PATTERN.matchAt(stripped, 0);
                    if (matched != null) {
                        // Only group 1, the letter prefix itself, replaces the text for the lookup
                        // below.
                        String name2 = matched.getGroupValues().get(1);
                        if (name2 != null) stripped = name2;
                    }

                    String resolved9 = CountryCodes2.lookupRegion(stripped);
                    if (resolved9 != null) {
                        // resolved
                        readySize++;

                        // A resolved name whose region is a multi-country group counts toward the half
                        // but not toward the distinct regions.
                        if (FieldTypes.fromCode(resolved9) == null) set2.add(resolved9);
                    }
                }

                // sufficient: at least 2 distinct regions, and at least half resolve themselves
                if (set2.size() >= 2 && (readySize << 1) >= group.size()) {
                    // the prefix's own region must not be among them
                    if (resolved2 != null && set2.contains(resolved2)) continue;
                    prefixes.add(prefix);
                }
            }
        }

        return prefixes;
    }

    /**
     * Returns the two-letter code and the trimmed rest, or null when the label does not match.
     */
    public static Pair3 parseLine(String label) {
        // Non-breaking spaces are turned into plain spaces before matching.
        label = label.replace('\u00A0', ' ');
        Regex regex = LabelPrefixes.TWO_LETTER_PATTERN;

        MatchResult match = regex.matchAt(label, 0);
        if (match != null) {
            String code = match.getGroupValues().get(1);
            String name = StringUtils.trim(match.getGroupValues().get(2)).toString();
            // The captured rest can be only whitespace; after trimming, such a label yields null.
            if (name.length() != 0) {
                return new Pair3(code, name);
            }
        }
        return null;
    }
}
