package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Language groups of country codes, read from LocaleTables.languageCountries: each language key
 * ("en", "de", "ARAB") maps to the country codes it covers. A code's aliases are the other members
 * of every group it belongs to, so a language key and its countries stand for one another.
 */
public final class LanguageAliases {
    /** Language key to its country codes, in table order. */
    public static final Map<String, List<String>> keywordToLanguages;

    /** The language a reading marked as English, or without a language of its own, stands for. */
    public static final String defaultLanguage = "en";

    static {
        LinkedHashMap<String, List<String>> groups = new LinkedHashMap<>();
        for (Pair3 pair : (List<Pair3>) LocaleTables.languageCountries) {
            List<String> codes = new ArrayList<>();
            for (String code : ((String) pair.second).split(" ")) {
                if (!code.isEmpty()) {
                    codes.add(code);
                }
            }
            groups.put((String) pair.first, Collections.unmodifiableList(codes));
        }
        keywordToLanguages = Collections.unmodifiableMap(groups);
    }

    private LanguageAliases() {
    }

    /** The code first, then every code that shares a language group with it. */
    public static List<String> expandSingle(String code) {
        LinkedHashSet<String> result = new LinkedHashSet<>();
        result.add(code);
        for (Map.Entry<String, List<String>> group : keywordToLanguages.entrySet()) {
            if (group.getKey().equals(code) || group.getValue().contains(code)) {
                result.add(group.getKey());
                result.addAll(group.getValue());
            }
        }
        return new ArrayList<>(result);
    }

    /** The codes a category or channel country code is looked up under: the code and its aliases. */
    public static List<String> lookupLanguageList(String code) {
        return expandSingle(code);
    }

    /** The codes content in one language is stored under. */
    public static List<String> forLanguage(String code) {
        return expandSingle(code);
    }

    /** The codes content in any of the given languages is stored under, without repeats. */
    public static List<String> forList(List<String> codes) {
        LinkedHashSet<String> result = new LinkedHashSet<>();
        for (String code : codes) {
            result.addAll(expandSingle(code));
        }
        return new ArrayList<>(result);
    }
}
