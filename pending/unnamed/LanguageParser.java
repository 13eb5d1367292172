/*
 * Turns stream names into CategoryReading records that hold a language code, where the language
 * cue sat, an international flag, a content kind, an optional brand and the leftover title. The
 * lookup tables are built once in the static initializer and are only read afterwards. parseAll
 * groups items by MediaKind, finds each kind's dominant leading tag with dominantName and its
 * repeated prefixes with prefixesByKind, strips both from each name with stripPrefixes, and then
 * runs parseName. parseName tries a fixed chain of language cues, and the first cue that yields a
 * language wins. Most steps classify synthetic entries through lookupRecord.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Detects language tags and titles in stream names. */
public final class LanguageParser {
    /**
     * Holder whose value is the map from uppercase code to full name; languageNameFor reads it
     * through getValue, and a null result there is what every caller treats as "not a language
     * code".
     */
    public static final e69 languageNames;
    public static final vi7 prefixPattern;
    public static final vi7 leadingTagPattern;
    public static final vi7 typePrefixPattern;
    public static final vi7 countryPrefixPattern;
    /**
     * Keyed by the lowercased country prefix captured at the start of a title; resolveLanguage
     * compares its value with the code resolved from the words after that prefix.
     */
    public static final Map languageCodes;
    /**
     * Maps a normalized alias to the language that parseName gives a title starting with this type
     * word, provided the text after it passes the region check.
     */
    public static final LinkedHashMap typeWords;
    /**
     * Normalized word to language, used only as the last fallback in parseName, where the first
     * word of the title found here decides.
     */
    public static final LinkedHashMap scriptCodes;
    /**
     * Normalized word to language, used by detectLanguage only for titles whose first letter is
     * Arabic script.
     */
    public static final LinkedHashMap scriptAliases;
    public static final vi7 codePrefixPattern;
    public static final vi7 trailingTagPattern;
    /**
     * Split characters for the cleaned remainder in parseName; a copy of the array is passed each
     * time, so the shared array itself is not handed out.
     */
    public static final char[] separators;
    /**
     * Holder whose value is a set of normalized words; a remainder part counts as a title word
     * only if at least one of its normalized pieces is outside this set.
     */
    public static final e69 ignoredWords;
    public static final vi7 wordPattern;
    /**
     * Compared case-sensitively against a title's first word; a match makes detectLanguage report
     * a prefixed title with no language.
     */
    public static final Set skipWords;
    /**
     * Compared in lower case or normalized form; it plays the same role as skipWords for the first
     * word and also stops a lone word from counting as title text.
     */
    public static final Set languageStopwords;
    /**
     * Looked up by normalized key on the first word of a title or of the text after a type prefix;
     * a hit yields an international reading with no language.
     */
    public static final Set nonLanguageWords;
    public static final vi7 separatorPattern;
    /**
     * Ambiguous short prefixes: when the prefix is one of these and the title has no lowercase
     * letter, the prefix split is not made.
     */
    public static final Set shortCodeWords;
    /**
     * Prefixes that never start a "<prefix> <name>" split.
     */
    public static final Set excludedWords;
    /**
     * Prefixes whose split gives an international reading with no language instead of classifying
     * "prefix | name".
     */
    public static final Set codeWords;
    public static final Set skipPhrases;
    public static final Set preferredWords;
    /** Preferred prefixes together with the short code words. */
    public static final Set allPrefixes;
    /**
     * Source for normalizedStopTokens; parsing code reads only the normalized copy.
     */
    public static final Set stopTokens;
    /** Normalized form of {@link #stopTokens}. */
    public static final HashSet normalizedStopTokens;
    /**
     * Normalized movie tags; leading title parts made up only of these are dropped from the final
     * title text.
     */
    public static final Set normalizedKeywords;

    static {
        // Holder for the code-to-name table that languageNameFor reads.
        languageNames = new e69(new ItemFilterStrategy((byte) 13));
        prefixPattern = new vi7("");
        leadingTagPattern = new vi7("");
        typePrefixPattern = new vi7("");
        countryPrefixPattern = new vi7("");
        // Built from the locale defaults table; resolveLanguage reads it with lowercase keys only.
        languageCodes = be5.L(LocaleTables.localeCountryDefaults);

        // Alias tables keyed by their normalized alias
        Iterable legacyCodes = CountryAliasTables.legacyRegionCodes;
        // The capacity comes from the table size, with 10 used when the size cannot be read, and
        // is never below 16; the two maps below are sized the same way.
        int legacySize = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(legacyCodes, 10));
        // Put replaces the value for a key already present, so when two aliases normalize to the
        // same key the later pair wins and keeps the earlier key's position.
        LinkedHashMap legacyMap = new LinkedHashMap<>(legacySize < 16 ? 16 : legacySize);
        for (Pair3 pair : (Iterable<Pair3>) legacyCodes) {
            String alias = (String) pair.first;
            String value = (String) pair.second;
            // Keys are stored in toKey form because every lookup in this class passes a word
            // through toKey first.
            legacyMap.put(KClassUtils.toKey(alias), value);
        }
        // The type-word table is filled from the legacy region aliases; parseName checks it first,
        // before every other cue.
        typeWords = legacyMap;
        Iterable bollywood = CountryAliasTables.bollywoodAliases;
        int bollywoodSize = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(bollywood, 10));
        LinkedHashMap bollywoodMap = new LinkedHashMap<>(bollywoodSize < 16 ? 16 : bollywoodSize);
        for (Pair3 pair : (Iterable<Pair3>) bollywood) {
            String alias = (String) pair.first;
            String value = (String) pair.second;
            bollywoodMap.put(KClassUtils.toKey(alias), value);
        }
        // Filled from the film-industry aliases table and used as the last language fallback in
        // parseName.
        scriptCodes = bollywoodMap;
        Iterable arabicNames = CountryAliasTables.arabicCountryNames;
        int arabicSize = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(arabicNames, 10));
        LinkedHashMap arabicMap = new LinkedHashMap<>(arabicSize >= 16 ? arabicSize : 16);
        for (Pair3 pair : (Iterable<Pair3>) arabicNames) {
            String alias = (String) pair.first;
            String value = (String) pair.second;
            arabicMap.put(KClassUtils.toKey(alias), value);
        }
        // Filled from the Arabic country names so that an Arabic-script title can be given a
        // specific language rather than the generic "ARAB".
        scriptAliases = arabicMap;

        codePrefixPattern = new vi7("");
        trailingTagPattern = new vi7("");
        separators = new char[]{};
        ignoredWords = new e69(new ItemFilterStrategy((byte) 14));
        wordPattern = new vi7("");
        skipWords = CollectionsKt.toSet(LocaleTables.englishTags);
        languageStopwords = CollectionsKt.toSet(LocaleTables.englishName);
        nonLanguageWords = CollectionsKt.toSet(LocaleTables.nordicName);
        separatorPattern = new vi7("");
        shortCodeWords = CollectionsKt.toSet(LocaleTables.ambiguousCountries);
        excludedWords = CollectionsKt.toSet(QualityTagLists.sdHdTypes);
        codeWords = CollectionsKt.toSet(LocaleTables.euName);
        skipPhrases = CollectionsKt.toSet(QualityTagLists.uhdKeywords);
        preferredWords = CollectionsKt.toSet(LocaleTables.extendedCountries);
        // Joins the preferred words with the ambiguous short-code words into one set.
        allPrefixes = mh8.r(preferredWords, (Iterable) shortCodeWords);
        stopTokens = CollectionsKt.toSet(QualityTagLists.qualityKeywords);
        // Each stop token is normalized once here so that isStopPhrase and the shared-word step
        // can compare normalized words directly; tokens that normalize alike collapse into one
        // entry.
        HashSet normalizedStops = new HashSet<>();
        for (String token : (Iterable<String>) (Iterable) stopTokens) {
            normalizedStops.add(KClassUtils.normalize(token));
        }
        normalizedStopTokens = normalizedStops;
        Iterable movieTags = CategoryKeywords.MOVIE_TAGS;
        // The list is pre-sized to the tag count before each tag is normalized; turning it into a
        // set then removes duplicates.
        ArrayList normalizedTags = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(movieTags, 10));
        for (CharSequence tag : (Iterable<CharSequence>) movieTags) {
            normalizedTags.add(KClassUtils.normalize(tag));
        }
        normalizedKeywords = CollectionsKt.toSet(normalizedTags);
    }

    /** Returns the full name for an uppercase language code. */
    public static String languageNameFor(String code) {
        // getClass on a null code throws NullPointerException before the lookup runs.
        code.getClass();
        // Returns null for any code missing from the table, which callers use as a "no such code"
        // test.
        return (String) ((Map) languageNames.getValue()).get(code);
    }

    /**
     * Creates a [GroupLabel] named after the dominant token of the readings.
     */
    public static GroupLabel labelWithCommonName(String label, Collection readings) {
        // The common name can be null when no token reaches the 80% share, and the label is still
        // created with that null.
        String commonName = mostCommonName(readings);
        return new GroupLabel(commonName, label, (byte) 2);
    }

    /**
     * Returns the most frequent `token` from a list of items, if it appears in at least 80%
     * of items. Returns null if no token is dominant.
     */
    public static String mostCommonName(Collection collection) {
        // Fails fast with NullPointerException on a null collection.
        collection.getClass();
        // Readings without a token are left out, so the 80% share is measured only among readings
        // that have a language.
        ArrayList tokens = new ArrayList<>();
        for (CategoryReading categoryReading : (Iterable<CategoryReading>) collection) {
            String token = categoryReading.token;
            if (token != null) {
                tokens.add(token);
            }
        }
        // An empty token list falls straight through to null.
        if (!tokens.isEmpty()) {
            // The entries of the per-token counts are scanned once to find the highest count.
            Iterator iterator = BundleUtils.countEach(new FrequencyCounter(tokens, (byte) 7)).entrySet().iterator();
            if (!iterator.hasNext()) {
                CollectionErrors.throwNoSuchElement();
                return null;
            }
            Object best = iterator.next();
            // Strict less-than keeps the first entry seen among equal counts, so ties go to
            // iteration order.
            if (iterator.hasNext()) {
                int bestCount = ((Number) ((Map.Entry) best).getValue()).intValue();
                do {
                    Object candidate = iterator.next();
                    int count = ((Number) ((Map.Entry) candidate).getValue()).intValue();
                    if (bestCount < count) {
                        best = candidate;
                        bestCount = count;
                    }
                } while (iterator.hasNext());
            }
            Map.Entry entry = (Map.Entry) best;
            String key = (String) entry.getKey();
            // Worked example: tokens FR, FR, FR, FR, EN give FR a count of 4 against 5 × 0.8 =
            // 4.0, so FR is returned; with FR, FR, EN the count 2 is below 2.4 and the result is
            // null.
            if (((Number) entry.getValue()).intValue() >= tokens.size() * 0.8) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns true if every word of the text is a stop token.
     */
    public static boolean isStopPhrase(String s) {
        // Throws on null input; text that normalizes to an empty string counts as a stop phrase
        // and returns true.
        s.getClass();
        String normalized = KClassUtils.normalize(s);
        if (normalized.length() != 0) {
            // Each piece of the normalized text must appear in normalizedStopTokens; the first
            // piece that does not makes the result false, and an empty piece list also gives true.
            List words = k19.f0(normalized, new char[]{}, 6);
            if (!words.isEmpty()) {
                for (String word : (List<String>) words) {
                    if (!normalizedStopTokens.contains(word)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the language named after the country prefix of the title when it agrees with the
     * prefix, otherwise the given fallback.
     */
    public static String resolveLanguage(String s, String fallback) {
        // The country prefix must match from index 0; without a match, or without a languageCodes
        // entry for it, the fallback is returned unchanged.
        RegexMatchResult match = countryPrefixPattern.b(s, 0);
        if (match != null) {
            // Group 1 is the captured prefix; it is lowercased with Locale.ROOT so the lookup does
            // not depend on the device locale.
            String prefix = (String) ((qe5) match.getGroupValues()).get(1);
            String lowerCase = prefix.toLowerCase(Locale.ROOT);
            String expected = (String) languageCodes.get(lowerCase);
            if (expected != null) {
                // getRange().s is the inclusive end of the match, so +1 starts the rest just past
                // the prefix.
                String rest = s.substring(match.getRange().s + 1);
                List words = w68.H(w68.G(vi7.c(wordPattern, rest), 3));
                spans:
                for (int size = words.size(); size > 0; size--) {
                    List span = words.subList(0, size);
                    for (Object word : span) {
                        String text = ((RegexMatchResult) word).getValue();
                        for (int c = 0; c < text.length(); c++) {
                            if (Character.isDigit(text.charAt(c))) {
                                // A digit in any word of the span drops that whole span size; a
                                // digit in the first word therefore rules out every span.
                                continue spans;
                            }
                        }
                    }
                    // The phrase is cut from the original rest, from the first word's start to the
                    // last word's inclusive end, so the separators between the words are kept.
                    String phrase = rest.substring(((RegexMatchResult) CollectionsKt.first(span)).getRange().r, ((RegexMatchResult) CollectionsKt.last(span)).getRange().s + 1);
                    // resolve is attempted only for phrases that pass matches.
                    String code = CountryCodes2.matches(phrase) ? CountryCodes2.resolve(phrase) : null;
                    if (code != null) {
                        // Only the first span that resolves is used: it confirms the prefix when
                        // it equals the expected code and otherwise keeps the fallback, without
                        // trying shorter spans.
                        if (code.equals(expected)) {
                            return code;
                        }
                        return fallback;
                    }
                }
            }
        }
        return fallback;
    }

    /**
     * Detects a language from the leading words of a title. Returns null if the text contains
     * no language cues.
     */
    public static TaskCallback detectLanguage(String s) {
        // Finds the first letter in the text; text with no letter at all returns null at the end.
        int index = 0;
        String language = null;
        Character firstLetter;
        while (true) {
            if (index >= s.length()) {
                firstLetter = null;
                break;
            }
            char charAt = s.charAt(index);
            if (Character.isLetter(charAt)) {
                firstLetter = charAt;
                break;
            }
            index++;
        }
        if (firstLetter != null) {
            // A title that starts with Arabic script takes its language from the first word found
            // in scriptAliases and never reaches the word checks below.
            if (Character.UnicodeScript.of(firstLetter.charValue()) == Character.UnicodeScript.ARABIC) {
                RegexMatchIterator iterator = new RegexMatchIterator(vi7.c(wordPattern, s));
                while (iterator.hasNext()) {
                    String key = KClassUtils.toKey(((RegexMatchResult) iterator.next()).getValue());
                    String alias = (String) scriptAliases.get(key);
                    if (alias != null) {
                        language = alias;
                        break;
                    }
                }
                if (language == null) {
                    // When no Arabic alias matches, the generic code "ARAB" is used, so this
                    // branch always yields a language.
                    language = "ARAB";
                }
                return new TaskCallback(language, s, false, false);
            }
            // Only the word matches of the title are used from here on; a title with letters but
            // no word matches returns null.
            List words = w68.H(w68.G(vi7.c(wordPattern, s), 3));
            if (!words.isEmpty()) {
                String first = ((RegexMatchResult) words.get(0)).getValue();
                // A first word in skipWords, compared case-sensitively, or in languageStopwords,
                // compared in lower case, skips the checks below and gives the prefixed result
                // with no language at the end of this block.
                if (!skipWords.contains(first)) {
                    String lowerCase = first.toLowerCase(Locale.ROOT);
                    if (!languageStopwords.contains(lowerCase)) {
                        // "xx/yy" pair of two-letter codes
                        if (s.length() >= 5 && s.charAt(2) == '/') {
                            if (TwoLetterCodes.isValid(s.substring(0, 2)) && TwoLetterCodes.isValid(s.substring(3, 5))
                                    && (s.length() == 5 || !Character.isLetterOrDigit(s.charAt(5)))) {
                                String left = s.substring(0, 2);
                                String right = s.substring(3, 5);
                                // Looks for a keyword entry whose code list holds both halves,
                                // taking the first such entry in map order.
                                Iterator iterator = ((Iterable) LanguageAliases.keywordToLanguages.entrySet()).iterator();
                                Object found;
                                search:
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                    Map.Entry entry = (Map.Entry) found;
                                    String key = (String) entry.getKey();
                                    List codes = (List) entry.getValue();
                                    for (int c = 0; c < key.length(); c++) {
                                        // Keys that contain any uppercase letter are skipped, so
                                        // only all-lowercase keywords can name a pair.
                                        if (Character.isUpperCase(key.charAt(c))) {
                                            continue search;
                                        }
                                    }
                                    if (codes.contains(left) && codes.contains(right)) {
                                        break;
                                    }
                                }
                                Map.Entry match = (Map.Entry) found;
                                String key = match != null ? (String) match.getKey() : null;
                                if (key != null) {
                                    return new TaskCallback(key, s, false, false);
                                }
                                // Two valid codes with no shared keyword still end the detection,
                                // returning no language with the third flag set, the same flag
                                // parseName reads as international.
                                return new TaskCallback(null, s, true, false);
                            }
                        }
                        // Checked after the pair test, by normalized key.
                        if (nonLanguageWords.contains(KClassUtils.toKey(first))) {
                            return new TaskCallback(null, s, true, false);
                        }
                        spans:
                        for (int size = words.size(); size > 0; size--) {
                            List span = words.subList(0, size);
                            for (Object word : span) {
                                String text = ((RegexMatchResult) word).getValue();
                                for (int c = 0; c < text.length(); c++) {
                                    if (Character.isDigit(text.charAt(c))) {
                                        continue spans;
                                    }
                                }
                            }
                            // Unlike resolveLanguage, there is no matches guard before resolve
                            // here.
                            String code = CountryCodes2.resolve(s.substring(((RegexMatchResult) CollectionsKt.first(span)).getRange().r, ((RegexMatchResult) CollectionsKt.last(span)).getRange().s + 1));
                            if (code != null) {
                                // The "INT" code becomes an international result with no language
                                // instead of a language code.
                                if (code.equals("INT")) {
                                    return new TaskCallback(null, s, true, false);
                                }
                                return new TaskCallback(code, s, false, false);
                            }
                        }
                        // No span resolved, so the title has no language cue and null is returned,
                        // the same result as a title with no letters.
                        return null;
                    }
                }
                return new TaskCallback(null, s, false, true);
            }
        }
        return null;
    }

    /**
     * Returns the most frequent leading tag of the names if it appears in at least half of them
     * and is neither a language code nor a country.
     */
    public static String dominantName(ArrayList list) {
        // An empty list gives null without counting.
        if (!list.isEmpty()) {
            HashMap counts = new HashMap<>();
            for (String name : (ArrayList<String>) list) {
                // Each name is cleaned before the leading tag is matched at index 0; names without
                // a leading tag add nothing to the counts.
                RegexMatchResult match = leadingTagPattern.b(KClassUtils.clean(name), 0);
                if (match != null) {
                    Object tag = ((qe5) match.getGroupValues()).get(1);
                    // Merge adds one per occurrence of the captured tag, so the map ends up
                    // holding a count for each distinct tag.
                    counts.merge(tag, 1, new CountMerger((byte) 0));
                }
            }
            Set entries = counts.entrySet();
            Map.Entry best = (Map.Entry) CollectionsKt.maxWithOrNull(entries, new EntryComparator(new SortComparator((byte) 2), (byte) 1));
            // The top tag must cover at least half of all names, including those without a tag;
            // with 10 names a count of 5 passes because 5 is not below 5.0.
            if (best != null && !(((Number) best.getValue()).intValue() < list.size() * 0.5)) {
                String tag = (String) best.getKey();
                // Tags of two characters or fewer are rejected, as are tags whose uppercase form
                // is a language code or that resolve to a country, so only tags that carry no
                // language become the common name.
                if (tag.length() > 2) {
                    String upperCase = tag.toUpperCase(Locale.ROOT);
                    if (languageNameFor(upperCase) == null) {
                        if (CountryCodes2.resolve(tag) == null) {
                            return tag;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Splits NFKC-normalized text into a set of non-empty words.
     */
    public static HashSet toWordSet(String s) {
        // NFKC folds compatibility characters, such as full-width letters, before the usual
        // normalization, so the word sets of brand and title can be compared.
        String normalized = Normalizer.normalize(s, Normalizer.Form.NFKC);
        Iterable words = k19.f0(KClassUtils.normalize(normalized), new char[]{}, 6);
        HashSet set = new HashSet<>();
        for (Object word : words) {
            // Empty pieces are skipped and the set removes duplicate words.
            if (((String) word).length() > 0) {
                set.add(word);
            }
        }
        return set;
    }

    /**
     * Classifies a live entry built from the given name and title and returns its record, if any.
     */
    public static NormalisedEntry lookupRecord(String s, String str) {
        // Builds a synthetic "live" entry with s as the first field and str as the second,
        // everything else empty, and classifies it; callers put the text in one slot or the other
        // to probe different parts of the detector.
        StreamResult result = StreamTypeDetector.classifyStream(new RawEntry(s, str, null, null, "live", null, null, null, null, 0L, 0, null, null, null, false, null,
                null, 129516), true, true);
        EntryStreamResult entryResult;
        // Only an EntryStreamResult carries a record; every other result type, and a null result,
        // gives null.
        if (result instanceof EntryStreamResult) {
            entryResult = (EntryStreamResult) result;
        } else {
            entryResult = null;
        }
        if (entryResult != null) {
            return entryResult.entry;
        }
        return null;
    }

    /**
     * Parses a stream title into a [CategoryReading]: its language, where the language tag was
     * found, and the remaining title.
     */
    public static CategoryReading parseName(String s, MediaKind kind) {
        // Throws on null input.
        s.getClass();
        // The name is trimmed and sanitized first, and every later step reads this cleaned title
        // rather than the raw text.
        String title = TitleSanitizer.sanitize(k19.t0(s).toString());
        if (title.length() == 0) {
            // A title that is empty after sanitizing gets a reading with nothing filled in and the
            // Unknown kind.
            return new CategoryReading(null, null, false, HistoryTab.Unknown, false, false, null, null, false, null, 2016);
        }

        // Type word followed by a language
        RegexMatchResult typeMatch = typePrefixPattern.b(title, 0);
        TaskCallback typed = null;
        if (typeMatch != null) {
            String typeKey = KClassUtils.toKey((CharSequence) ((qe5) typeMatch.getGroupValues()).get(1));
            String type = (String) typeWords.get(typeKey);
            String typedRest;
            // The rest after the type word must pass the k19.Q check; the untrimmed rest is kept
            // as the reading's text.
            if (type != null && !k19.Q(typedRest = title.substring(typeMatch.getRange().s + 1))) {
                String trimmedRest = k19.t0(typedRest).toString();
                // The rest may be a country itself or start with a detectable language; if it
                // names a code that RegionRegistry does not know, the type word is rejected.
                String restCode = CountryCodes2.resolve(trimmedRest);
                if (restCode == null) {
                    TaskCallback restDetected = detectLanguage(trimmedRest);
                    restCode = restDetected != null ? (String) restDetected.task : null;
                }
                if (restCode == null || RegionRegistry.find(restCode) != null) {
                    typed = new TaskCallback(type, typedRest, false, false);
                }
            }
        }
        if (typed == null) {
            // This runs when the type word was missing or rejected: if the first word after the
            // same prefix is a non-language word, the title is international with no language and
            // keeps only the text after the prefix.
            RegexMatchResult prefixMatch = typePrefixPattern.b(title, 0);
            if (prefixMatch != null) {
                String afterPrefix = k19.x0(title.substring(prefixMatch.getRange().s + 1)).toString();
                RegexMatchResult firstWord = wordPattern.b(afterPrefix, 0);
                if (firstWord != null && nonLanguageWords.contains(KClassUtils.toKey(firstWord.getValue()))) {
                    typed = new TaskCallback(null, afterPrefix, true, false);
                }
            }
        }

        // Country named after a leading skip word, unless another code competes with it
        String inlineLanguage = null;
        if (typed == null) {
            // Collects every word of the title for the inline language check.
            List leadingWords = w68.H(vi7.c(wordPattern, title));
            if (leadingWords.size() >= 2) {
                String leading = ((RegexMatchResult) leadingWords.get(0)).getValue();
                // Runs only when the title has at least two words and starts with a skip word or
                // stop word; only then can an inline country be taken from the rest.
                if (skipWords.contains(leading) || languageStopwords.contains(leading.toLowerCase(Locale.ROOT))) {
                    List otherWords = CollectionsKt.drop(leadingWords, 1);
                    HashSet otherCodes = new HashSet<>();
                    int size = otherWords.size();
                    for (int start = 0; start < size; start++) {
                        // Every start position tries spans of up to three words, longest first,
                        // and keeps going after a match, so every candidate span is looked at.
                        spans:
                        for (int length = Math.min(3, otherWords.size() - start); length > 0; length--) {
                            List span = otherWords.subList(start, start + length);
                            for (Object word : span) {
                                String text = ((RegexMatchResult) word).getValue();
                                for (int c = 0; c < text.length(); c++) {
                                    if (Character.isDigit(text.charAt(c))) {
                                        continue spans;
                                    }
                                }
                            }
                            String phrase = title.substring(((RegexMatchResult) CollectionsKt.first(span)).getRange().r, ((RegexMatchResult) CollectionsKt.last(span)).getRange().s + 1);
                            // The first span that passes matches and resolves to a country becomes
                            // the inline language; later country spans are ignored.
                            String countryCode = CountryCodes2.matches(phrase) ? CountryCodes2.resolve(phrase) : null;
                            if (countryCode != null) {
                                if (inlineLanguage == null) {
                                    inlineLanguage = countryCode;
                                }
                            } else {
                                // Marks a phrase of exactly three uppercase ASCII letters; '[' is
                                // the character right after 'Z', so the test keeps only 'A' to
                                // 'Z'.
                                boolean upperCode = phrase.length() == 3;
                                for (int c = 0; upperCode && c < phrase.length(); c++) {
                                    char charAt = phrase.charAt(c);
                                    if ('A' > charAt || charAt >= '[') {
                                        upperCode = false;
                                    }
                                }
                                String otherCode;
                                // Spans that are not countries go into otherCodes: two-letter
                                // codes through fromTwoLetter, three uppercase letters through
                                // languageNameFor, and anything else through resolve.
                                if (phrase.length() == 2 && TwoLetterCodes.isValid(phrase)) {
                                    otherCode = CountryCodes2.fromTwoLetter(phrase);
                                } else if (upperCode) {
                                    otherCode = languageNameFor(phrase);
                                } else {
                                    otherCode = CountryCodes2.resolve(phrase);
                                }
                                if (otherCode != null) {
                                    otherCodes.add(otherCode);
                                }
                            }
                        }
                    }
                    // The inline language is dropped when a non-country span produced the same
                    // value. The inline language itself never becomes the result; it only
                    // suppresses the record, split and word steps when they give that same code.
                    if (inlineLanguage == null || otherCodes.contains(inlineLanguage)) {
                        inlineLanguage = null;
                    }
                }
            }
        }

        // Language from the classified record of the whole title
        String recordLanguage = null;
        if (typed == null) {
            // The whole title goes in the second slot of a synthetic entry; a language of "INT" is
            // treated as having none.
            NormalisedEntry record = lookupRecord("", title);
            if (record != null) {
                String code = record.language;
                if (code != null) {
                    if (code.equals("INT")) {
                        code = null;
                    }
                    if (code != null) {
                        // The record's code is checked against a leading country prefix, then kept
                        // only if it differs from the inline language.
                        String resolved = resolveLanguage(title, code);
                        if (!resolved.equals(inlineLanguage)) {
                            recordLanguage = resolved;
                        }
                    }
                }
            }
        }

        // Language code prefix
        RegexMatchResult codeMatch;
        String codeName;
        String codeRest;
        TaskCallback coded;
        // The code-prefix step runs only when no earlier step found anything. Group 1 must be a
        // known code, and the result is the full name from languageNames, not the code, with the
        // text after the match as the title.
        if (typed == null && recordLanguage == null && (codeMatch = codePrefixPattern.b(title, 0)) != null
                && (codeName = languageNameFor((String) ((qe5) codeMatch.getGroupValues()).get(1))) != null
                && !k19.Q(codeRest = title.substring(codeMatch.getRange().s + 1))) {
            coded = new TaskCallback(codeName, codeRest, false, false);
        } else {
            coded = null;
        }

        // "<prefix> <name>" split
        TaskCallback split = null;
        if (typed == null && recordLanguage == null && coded == null) {
            // Splits the title into group 1, the prefix, and group 2, the name, which is trimmed.
            RegexMatchResult whole = prefixPattern.e(title);
            if (whole != null) {
                String prefix = (String) ((qe5) whole.getGroupValues()).get(1);
                String name = k19.t0((String) ((qe5) whole.getGroupValues()).get(2)).toString();
                // The name must not be empty, the prefix must not be the empty string, and
                // excluded prefixes never split.
                if (name.length() != 0 && !Intrinsics.areEqual(prefix, "") && !excludedWords.contains(prefix)) {
                    boolean upperOnly = shortCodeWords.contains(prefix);
                    // Stays true only when the prefix is ambiguous and the title contains no
                    // lowercase letter, for example an all-caps title starting with a short code.
                    for (int c = 0; upperOnly && c < title.length(); c++) {
                        if (Character.isLowerCase(title.charAt(c))) {
                            upperOnly = false;
                        }
                    }
                    // An ambiguous short prefix on an all-uppercase title is not split
                    if (!upperOnly) {
                        if (codeWords.contains(prefix)) {
                            split = new TaskCallback(null, name, true, false);
                        } else {
                            // The split is checked by classifying "prefix | name", so the detector
                            // sees the prefix as a separate tag.
                            NormalisedEntry record = lookupRecord("", prefix + " | " + name);
                            if (record != null) {
                                String code = record.language;
                                if (code != null) {
                                    if (code.equals("INT")) {
                                        code = null;
                                    }
                                    if (code != null) {
                                        split = new TaskCallback(resolveLanguage(title, code), name, false, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The split is discarded when it found nothing or when its language equals the inline
            // language; an international split with no language is kept.
            if (split == null || inlineLanguage != null && Intrinsics.areEqual((String) split.task, inlineLanguage)) {
                split = null;
            }
        }

        TaskCallback detected;
        if (typed == null && recordLanguage == null && coded == null && split == null) {
            // Free-text detection runs only when every earlier step came up empty.
            detected = detectLanguage(title);
        } else {
            detected = null;
        }
        // True when no step gave a language and detection did not mark the title international;
        // the trailing, word and script steps below run only in that case.
        boolean undetected = typed == null && recordLanguage == null && coded == null && split == null
                && (detected != null ? (String) detected.task : null) == null
                && (detected == null || !detected.international);

        // Trailing tag
        TaskCallback trailing = null;
        if (undetected) {
            // The trailing tag must be a known tag and have some text before it; "tag | before" is
            // classified so the tag reads as a leading one.
            RegexMatchResult tagMatch = trailingTagPattern.b(title, 0);
            if (tagMatch != null) {
                String tag = (String) ((qe5) tagMatch.getGroupValues()).get(1);
                if (StreamClassifier.isKnownTag(tag)) {
                    String before = title.substring(0, tagMatch.getRange().r);
                    if (!k19.Q(before)) {
                        NormalisedEntry record = lookupRecord("", new StringBuilder(tag).append(" | ").append(before).toString());
                        if (record != null) {
                            String code = record.language;
                            if (code != null) {
                                if (code.equals("INT")) {
                                    code = null;
                                }
                                if (code != null) {
                                    trailing = new TaskCallback(code, before, false, false);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Country named anywhere after the first word
        String wordLanguage = null;
        if (undetected && trailing == null) {
            // The country search skips the first word and tries one- or two-word spans, longest
            // first, taking the first code that is not "INT".
            List words = w68.H(vi7.c(wordPattern, title));
            int size = words.size();
            String found = null;
            search:
            for (int start = 1; start < size; start++) {
                spans:
                for (int length = Math.min(2, words.size() - start); length > 0; length--) {
                    List span = words.subList(start, start + length);
                    for (Object word : span) {
                        String text = ((RegexMatchResult) word).getValue();
                        for (int c = 0; c < text.length(); c++) {
                            if (Character.isDigit(text.charAt(c))) {
                                continue spans;
                            }
                        }
                    }
                    String code = CountryCodes2.resolve(title.substring(((RegexMatchResult) CollectionsKt.first(span)).getRange().r, ((RegexMatchResult) CollectionsKt.last(span)).getRange().s + 1));
                    if (code != null && !code.equals("INT")) {
                        found = code;
                        break search;
                    }
                }
            }
            // The search stops at its first hit, so a hit equal to the inline language leaves no
            // word language at all.
            if (found != null && !found.equals(inlineLanguage)) {
                wordLanguage = found;
            }
        }

        String scriptLanguage = null;
        if (undetected && trailing == null && wordLanguage == null) {
            // Last fallback: the first word of the title that is in scriptCodes.
            RegexMatchIterator iterator = new RegexMatchIterator(vi7.c(wordPattern, title));
            while (iterator.hasNext()) {
                String key = KClassUtils.toKey(((RegexMatchResult) iterator.next()).getValue());
                String value = (String) scriptCodes.get(key);
                if (value != null) {
                    scriptLanguage = value;
                    break;
                }
            }
        }

        String language;
        // Priority: type word, record, code prefix, prefix split, free-text detection, trailing
        // tag, country word, then script word. A type step that gave no language falls through to
        // the rest.
        if (typed == null || (language = (String) typed.task) == null) {
            if (recordLanguage == null) {
                language = coded != null ? (String) coded.task : null;
                if (language == null) {
                    language = split != null ? (String) split.task : null;
                    if (language == null) {
                        language = detected != null ? (String) detected.task : null;
                        if (language == null) {
                            language = trailing != null ? (String) trailing.task : null;
                            if (language == null) {
                                language = wordLanguage == null ? scriptLanguage : wordLanguage;
                            }
                        }
                    }
                }
            } else {
                language = recordLanguage;
            }
        }

        TagPlacement placement;
        // Placement is SEPARATED for the type, record, code-prefix and trailing cues, BARE for a
        // split that has a language, and WORDS for free-text, country-word or script results; it
        // stays null when none of these gave a language.
        if ((typed != null ? (String) typed.task : null) == null && recordLanguage == null && coded == null && trailing == null) {
            if ((split != null ? (String) split.task : null) != null) {
                placement = TagPlacement.BARE;
            } else if ((detected != null ? (String) detected.task : null) == null && wordLanguage == null && scriptLanguage == null) {
                placement = null;
            } else {
                placement = TagPlacement.WORDS;
            }
        } else {
            placement = TagPlacement.SEPARATED;
        }

        // The international flag can come only from the type, split or free-text steps.
        boolean international = typed != null && typed.international || split != null && split.international
                || detected != null && detected.international;
        // The title is tried in the second slot first and then in the first slot; a live record
        // from either returns a live reading with no title or brand.
        NormalisedEntry titleRecord = lookupRecord("", title);
        boolean live;
        if (titleRecord == null || !titleRecord.isLive) {
            NormalisedEntry nameRecord = lookupRecord(title, null);
            live = nameRecord != null && nameRecord.isLive;
        } else {
            live = true;
        }
        boolean prefixed = detected != null && detected.prefixed;
        if (live) {
            return new CategoryReading(language, placement, international, LiveKind.INSTANCE, true, prefixed, null, null, false, null, 1984);
        }

        String remainder;
        // The leftover text follows nearly the same priority as the language: type text,
        // code-prefix text, split name, trailing text, then the whole title.
        if (typed == null || (remainder = (String) typed.text) == null) {
            if (coded != null) {
                remainder = (String) coded.text;
            } else {
                remainder = split != null ? (String) split.text : null;
                if (remainder == null) {
                    remainder = trailing != null ? (String) trailing.text : null;
                    if (remainder == null) {
                        remainder = title;
                    }
                }
            }
        }

        // Without real title words next to the language there is nothing left to classify
        if (language != null || prefixed) {
            NormalisedEntry remainderRecord = lookupRecord(remainder, null);
            String cleaned;
            // The classifier's clean name is used when there is one, and the raw remainder
            // otherwise.
            if (remainderRecord == null || (cleaned = remainderRecord.cleanName) == null) {
                cleaned = remainder;
            }
            Iterable parts = k19.f0(cleaned, Arrays.copyOf(separators, separators.length), 6);
            ArrayList meaningful = new ArrayList<>();
            // Parts without any letter or digit are dropped.
            for (Object part : parts) {
                String word = (String) part;
                for (int c = 0; c < word.length(); c++) {
                    if (Character.isLetterOrDigit(word.charAt(c))) {
                        meaningful.add(part);
                        break;
                    }
                }
            }
            ArrayList titleWords = new ArrayList<>();
            for (Object part : meaningful) {
                String word = (String) part;
                // A part counts as a title word only if it is not a stop phrase, does not match
                // separatorPattern, and has at least one normalized piece outside ignoredWords.
                if (!isStopPhrase(word) && !separatorPattern.f(word)) {
                    List pieces = k19.f0(KClassUtils.normalize(word), new char[]{}, 6);
                    for (String piece : (List<String>) pieces) {
                        if (!((Set) ignoredWords.getValue()).contains(piece)) {
                            titleWords.add(part);
                            break;
                        }
                    }
                }
            }
            List remaining = titleWords;
            while (!remaining.isEmpty()) {
                String head = (String) remaining.get(0);
                // Leading parts that are valid two-letter codes, skip words or language codes are
                // removed one at a time; for example, with "FR News", "FR" is removed when it is a
                // valid code, leaving "News".
                if (head.length() == 2 && TwoLetterCodes.isValid(head) || skipWords.contains(head) || languageNameFor(head) != null) {
                    remaining = CollectionsKt.drop(remaining, 1);
                } else {
                    break;
                }
            }
            boolean hasTitleWord = false;
            // The remaining words must not resolve together to a country, and at least one must
            // not be a normalized stop word.
            if (!remaining.isEmpty() && CountryCodes2.resolve(CollectionsKt.joinToString(remaining, " ", "", "", -1, "...", null)) == null) {
                for (Object word : remaining) {
                    if (!languageStopwords.contains(KClassUtils.normalize((String) word))) {
                        hasTitleWord = true;
                        break;
                    }
                }
            }
            if (!hasTitleWord) {
                return new CategoryReading(language, placement, international, HistoryTab.Unknown, false, prefixed, null, null, false, null, 1984);
            }
        }

        boolean hasLanguage = language != null;
        // The remainder is classified again and its clean name, when present, replaces it before
        // the title text is built.
        NormalisedEntry cleanedRecord = lookupRecord(remainder, null);
        if (cleanedRecord != null) {
            String cleanName = cleanedRecord.cleanName;
            if (cleanName != null) {
                remainder = cleanName;
            }
        }
        Iterable remainderParts = k19.f0(remainder, new char[]{}, 6);
        ArrayList kept = new ArrayList<>();
        for (Object part : remainderParts) {
            String word = (String) part;
            // Empty parts and stop phrases are dropped.
            if (word.length() > 0 && !isStopPhrase(word)) {
                kept.add(part);
            }
        }
        ArrayList titleParts = new ArrayList<>(kept);
        // One trailing separator part is removed when there are at least two parts, and a lone
        // separator part empties the list.
        if (titleParts.size() > 1 && separatorPattern.f((String) CollectionsKt.last(titleParts))) {
            titleParts.remove(titleParts.size() - 1);
        }
        if (titleParts.size() == 1 && separatorPattern.f((String) titleParts.get(0))) {
            titleParts.clear();
        }
        String titleText;
        if (titleParts.isEmpty()) {
            titleText = null;
        } else {
            // Drop leading movie keywords
            ArrayList withoutKeywords = new ArrayList<>();
            boolean started = false;
            // Parts are dropped only until the first one with a normalized piece that is not a
            // movie keyword; from then on every part is kept.
            for (Object part : titleParts) {
                if (started) {
                    withoutKeywords.add(part);
                    continue;
                }
                List pieces = k19.f0(KClassUtils.normalize((String) part), new char[]{}, 6);
                for (String piece : (List<String>) pieces) {
                    if (!normalizedKeywords.contains(piece)) {
                        withoutKeywords.add(part);
                        started = true;
                        break;
                    }
                }
            }
            // If every part was a keyword, the parts are kept in full only when a language was
            // found; otherwise there is no title.
            if (!withoutKeywords.isEmpty()) {
                titleText = CollectionsKt.joinToString(withoutKeywords, " ", "", "", -1, "...", null);
            } else if (hasLanguage) {
                titleText = CollectionsKt.joinToString(titleParts, " ", "", "", -1, "...", null);
            } else {
                titleText = null;
            }
        }
        if (titleText == null) {
            // No title text is left, so the reading gets the Untitled kind and no brand matching.
            return new CategoryReading(language, placement, international, UntitledKind.INSTANCE, false, prefixed, null, null, false, null, 1984);
        }

        // The brand is matched against the title text with a filter built from the detected
        // language, which may be null.
        BrandMatch brand = BrandMatcher.match(titleText, language, new CodeFilter(language, (byte) 8));
        ContentKind contentKind;
        // Generic titles win over markers and brands; a marker found in the tokens wins over a
        // brand match.
        if (BrandMatcher.isGeneric(titleText)) {
            contentKind = GenericKind.INSTANCE;
        } else {
            Marker marker = TokenParser.resolve(TokenParser.tokenize(titleText), kind);
            if (marker != null) {
                contentKind = new MarkedKind(marker);
            } else if (brand != null) {
                contentKind = BrandKind.INSTANCE;
            } else {
                contentKind = HistoryTab.Unknown;
            }
        }

        // Whether the title does not start with Arabic text while a language was detected in it
        boolean countryFirst = false;
        if ((detected != null ? (String) detected.task : null) != null) {
            Character letter = null;
            for (int c = 0; c < title.length(); c++) {
                char charAt = title.charAt(c);
                if (Character.isLetter(charAt)) {
                    letter = charAt;
                    break;
                }
            }
            // A title with no letter also counts as country-first, so AFTER_COUNTRY markers are
            // allowed only when detection found a language and the title does not open with Arabic
            // script.
            countryFirst = letter == null || Character.UnicodeScript.of(letter.charValue()) != Character.UnicodeScript.ARABIC;
        }

        // True when every applicable marker may stand where it was found
        boolean markedOnly = false;
        if (contentKind instanceof MarkedKind) {
            // The title is tokenized again and only markers that apply to this kind are checked;
            // with none, markedOnly stays false.
            Iterable tokens = TokenParser.tokenize(titleText);
            ArrayList applicable = new ArrayList<>();
            for (Object token : tokens) {
                Marker marker = ((TitleToken) token).marker;
                if (marker != null && marker.appliesTo(kind)) {
                    applicable.add(token);
                }
            }
            if (!applicable.isEmpty()) {
                markedOnly = true;
                for (Object token : applicable) {
                    MarkerPosition position = ((TitleToken) token).position;
                    // One marker that is not ANY, or that is AFTER_COUNTRY when countryFirst is
                    // false, makes markedOnly false.
                    if (!(position == MarkerPosition.ANY || position == MarkerPosition.AFTER_COUNTRY && countryFirst)) {
                        markedOnly = false;
                        break;
                    }
                }
            }
        }

        String brandName = null;
        if (brand != null) {
            String type = brand.type;
            // Only brands of type "service" or "studio" add shared words.
            if (type.equals("service") || type.equals("studio")) {
                brandName = brand.name;
            }
        }
        Set sharedWords;
        if (brandName != null) {
            HashSet brandWords = toWordSet(brandName);
            // Words of the full title, not the title text, are kept when they are brand words or
            // normalized stop tokens; both sides go through toWordSet so they compare in the same
            // form.
            HashSet titleWordSet = toWordSet(title);
            HashSet shared = new HashSet<>();
            sharedWords = shared;
            for (Object word : titleWordSet) {
                if (brandWords.contains(word) || normalizedStopTokens.contains(word)) {
                    shared.add(word);
                }
            }
        } else {
            sharedWords = EmptySet.INSTANCE;
        }
        return new CategoryReading(language, placement, international, contentKind, false, prefixed, brand, titleText, markedOnly, sharedWords, 1024);
    }

    /**
     * Parses all items, keyed by their kind and id. When any reading shares words with its brand,
     * every such reading also gets the set of all detected languages.
     */
    public static LinkedHashMap parseAll(List list) {
        // Throws on a null list.
        list.getClass();
        // Groups items by kind in first-seen order; the insertion order of this map also sets the
        // order of the per-kind maps built from it.
        LinkedHashMap byKind = new LinkedHashMap<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            MediaKind kind = ((StreamItem) item).kind;
            Object group = byKind.get(kind);
            if (group == null) {
                group = new ArrayList<>();
                byKind.put(kind, group);
            }
            ((List) group).add(item);
        }
        LinkedHashMap commonNames = new LinkedHashMap<>(ComposeHelpers.mapCapacity(byKind.size()));
        for (Map.Entry entry : (Set<Map.Entry>) byKind.entrySet()) {
            Object key = entry.getKey();
            Iterable group = (List) entry.getValue();
            ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(group, 10));
            for (StreamItem item : (Iterable<StreamItem>) group) {
                names.add(item.name);
            }
            // The dominant leading tag per kind may be null, in which case stripCommonName leaves
            // names of that kind as cleaned.
            commonNames.put(key, dominantName(names));
        }
        // The repeated prefixes are computed from names that already have their common name
        // removed.
        LinkedHashMap prefixes = prefixesByKind(list, commonNames);
        int capacity = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(list, 10));
        LinkedHashMap readings = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (StreamItem item : (List<StreamItem>) list) {
            String name = item.name;
            MediaKind kind = item.kind;
            String commonName = (String) commonNames.get(kind);
            Set prefixSet = (Set) prefixes.get(kind);
            // A kind with no prefix entry is given an empty set, so stripPrefixes only removes the
            // common name.
            if (prefixSet == null) {
                prefixSet = EmptySet.INSTANCE;
            }
            String stripped = stripPrefixes(name, commonName, prefixSet);
            String id = item.id;
            // Readings are keyed by (kind, id); a repeated pair overwrites the earlier reading
            // while keeping its first position.
            readings.put(new Pair3(kind, id), parseName(stripped, kind));
        }
        for (CategoryReading reading : (Iterable<CategoryReading>) readings.values()) {
            // One reading with shared words is enough to rebuild the map once and return it at
            // once, so the outer loop never goes past the first such reading.
            if (!reading.sharedWords.isEmpty()) {
                // Collects every distinct language token across all readings, including readings
                // that have no shared words.
                HashSet tokens = new HashSet<>();
                for (CategoryReading other : (Iterable<CategoryReading>) readings.values()) {
                    String token = other.token;
                    if (token != null) {
                        tokens.add(token);
                    }
                }
                LinkedHashMap updated = new LinkedHashMap<>(ComposeHelpers.mapCapacity(readings.size()));
                for (Map.Entry entry : (Set<Map.Entry>) readings.entrySet()) {
                    Object key = entry.getKey();
                    CategoryReading value = (CategoryReading) entry.getValue();
                    // Only readings with shared words are copied with the token set; the others
                    // are carried over unchanged in their original order.
                    if (!value.sharedWords.isEmpty()) {
                        value = new CategoryReading(value.token, value.placement, value.international, value.contentKind, value.live,
                                value.prefixed, value.brand, value.title, value.markedOnly, value.sharedWords, tokens);
                    }
                    updated.put(key, value);
                }
                return updated;
            }
        }
        return readings;
    }

    /** Returns the repeated prefixes of the item names per kind, after their common name is removed. */
    public static LinkedHashMap prefixesByKind(List list, LinkedHashMap commonNames) {
        // Throws on a null list.
        list.getClass();
        // Grouped by kind in first-seen order, the same way as in parseAll.
        LinkedHashMap byKind = new LinkedHashMap<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            MediaKind kind = ((StreamItem) item).kind;
            Object group = byKind.get(kind);
            if (group == null) {
                group = new ArrayList<>();
                byKind.put(kind, group);
            }
            ((List) group).add(item);
        }
        LinkedHashMap result = new LinkedHashMap<>(ComposeHelpers.mapCapacity(byKind.size()));
        for (Map.Entry entry : (Set<Map.Entry>) byKind.entrySet()) {
            Object key = entry.getKey();
            MediaKind kind = (MediaKind) entry.getKey();
            Iterable group = (List) entry.getValue();
            ArrayList stripped = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(group, 10));
            for (StreamItem item : (Iterable<StreamItem>) group) {
                // Each name has its kind's common name removed before repeated prefixes are
                // searched.
                stripped.add(stripCommonName(item.name, (String) commonNames.get(kind)));
            }
            // The repeated-prefix result for each kind goes into a map in the same kind order.
            result.put(key, PrefixDetector.findRepeated(stripped));
        }
        return result;
    }

    /** Returns the repeated prefixes of the item names per kind. */
    public static LinkedHashMap collectPrefixes(List list) {
        // Repeats the grouping and common-name steps of parseAll, so both produce the same
        // prefixes for the same list.
        LinkedHashMap byKind = new LinkedHashMap<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            MediaKind kind = ((StreamItem) item).kind;
            Object group = byKind.get(kind);
            if (group == null) {
                group = new ArrayList<>();
                byKind.put(kind, group);
            }
            ((List) group).add(item);
        }
        LinkedHashMap commonNames = new LinkedHashMap<>(ComposeHelpers.mapCapacity(byKind.size()));
        for (Map.Entry entry : (Set<Map.Entry>) byKind.entrySet()) {
            Object key = entry.getKey();
            Iterable group = (List) entry.getValue();
            ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(group, 10));
            for (StreamItem item : (Iterable<StreamItem>) group) {
                names.add(item.name);
            }
            commonNames.put(key, dominantName(names));
        }
        return prefixesByKind(list, commonNames);
    }

    /** Removes the common name and, when it is one of the given prefixes, the leading prefix. */
    public static String stripPrefixes(String s, String commonName, Set prefixes) {
        // Both arguments must be non-null; the common name itself may be null.
        s.getClass();
        prefixes.getClass();
        // The name is cleaned here and again inside stripCommonName.
        String stripped = stripCommonName(KClassUtils.clean(s), commonName);
        // An empty prefix set skips the split entirely.
        if (!prefixes.isEmpty()) {
            Pair3 split = PrefixDetector.split(stripped);
            if (split != null) {
                String prefix = (String) split.first;
                String rest = (String) split.second;
                // The prefix is removed only when the split's prefix is one of the given prefixes;
                // the rest is returned as is.
                if (prefixes.contains(prefix)) {
                    return rest;
                }
            }
        }
        return stripped;
    }

    /** Removes a leading tag equal to the common name unless nothing would remain. */
    public static String stripCommonName(String s, String commonName) {
        s.getClass();
        // Cleaned before matching, so the result matches how dominantName read the same name.
        String cleaned = KClassUtils.clean(s);
        if (commonName != null) {
            RegexMatchResult match = leadingTagPattern.b(cleaned, 0);
            // The leading tag at index 0 must equal the common name exactly, case included, which
            // holds because dominantName returns the tag as it was captured.
            if (match != null && Intrinsics.areEqual(((qe5) match.getGroupValues()).get(1), commonName)) {
                String rest = cleaned.substring(match.getRange().s + 1);
                // When the text after the tag fails the k19.Q check, the cleaned name is returned
                // whole, tag included.
                if (!k19.Q(rest)) {
                    return rest;
                }
            }
        }
        return cleaned;
    }
}
