/*
 * Static lookup tables that map words and script names to language codes. resolveLanguage accepts
 * a code directly when LanguageAliases knows it, or else looks it up in lowercase in ALIASES.
 * buildIndex turns name-language pairs into a map from normalized key to one language, keeping a
 * key only when the check on its collected languages passes. The static block keeps only script
 * names that Character.UnicodeScript recognizes and whose language resolves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class LocaleTagIndex {


    // псевдонимы
    public static final Map ALIASES = ComposeHelpers.listToMap(LocaleTables.localeCountryDefaults);

    /**
     * Static initializers run in source order, and buildIndex calls resolveLanguage, which reads
     * ALIASES. These fields must therefore stay below ALIASES, or they would see it as null.
     */
    public static final HashMap LANGUAGE_BY_SCRIPT = buildIndex(CollectionUtils.plus(SearchKeywords.genreTerms, SearchKeywords.categoryTerms));
    public static final HashMap REGIONS_BY_SCRIPT = buildIndex(SearchKeywords.stopWords);

    // скрипты к языкам
    public static final Map SCRIPT_PAIRS;

    // возвращает известный код языка или null
    public static String resolveLanguage(String lang) {
        String known;
        // An exact-case hit in LanguageAliases wins. Only misses are lowercased, using Locale.ROOT
        // to avoid locale-specific case rules such as the Turkish dotless i, and then looked up in
        // ALIASES, which may still return null.
        if (LanguageAliases.keywordToLanguages.containsKey(lang)) {
            known = lang;
        } else {
            known = null;
        }

        if (known == null) {
            Locale root = Locale.ROOT;
            String lowerLang = lang.toLowerCase(root);
            return (String) ALIASES.get(lowerLang);
        }

        return known;
    }

    public static HashMap buildIndex(List pairs) {
        HashMap grouped = new HashMap();

        for (Pair3 pair : (List<Pair3>) pairs) {
            String name = (String) pair.first;
            String lang = (String) pair.second;
            String key = TextNormalizer.toKey(name);
            // Names whose normalized key is empty are dropped.
            if (key.length() > 0) {
                Object langs = grouped.get(key);
                if (langs == null) {
                    // Languages are collected as a set, so a name repeated with the same language
                    // counts once.
                    langs = new HashSet(2);
                    grouped.put(key, langs);
                }

                ((Collection) langs).add(lang);
            }
        }

        HashMap result = new HashMap(grouped.size());

        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            String key = (String) entry.getKey();
            String lang = (String) CollectionUtils.singleOrNull((HashSet) entry.getValue());
            // A key is stored only when singleOrNull gives a language that is not "*" and is
            // either "en" or resolvable. "en" is accepted even if resolveLanguage would not know
            // it.
            if (lang != null && !lang.equals("*") && (lang.equals("en") || resolveLanguage(lang) != null)) {
                result.put(key, lang);
            }
        }

        return result;
    }

    static {
        Iterable scripts = SearchKeywords.scriptNames;
        ArrayList pairs = new ArrayList();

        for (Pair3 pair : (Iterable<Pair3>) scripts) {
            String scriptName = (String) pair.first;
            String lang = (String) pair.second;

            Pair3 entry = null;
            Character.UnicodeScript script = null;
            try {
                // valueOf throws IllegalArgumentException for names that are not UnicodeScript
                // constants, and the catch leaves script null so the pair is skipped.
                script = Character.UnicodeScript.valueOf(scriptName);
            } catch (IllegalArgumentException e) {
                // неизвестное имя скрипта пропускаем
            }

            if (script != null) {
                // A pair whose language does not resolve is dropped too, even when its script is
                // valid.
                if (resolveLanguage(lang) == null) {
                    script = null;
                }

                if (script != null) {
                    entry = new Pair3(script, lang);
                }
            }

            if (entry != null) {
                pairs.add(entry);
            }
        }

        SCRIPT_PAIRS = ComposeHelpers.listToMap(pairs);
    }
}
