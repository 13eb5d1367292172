/*
 * Classifies free text into AgeRating values using keyword tables built once in the static
 * initializer from ChannelTagCatalog, CategoryKeywords and CategoryFilters. Every keyword is split
 * with splitWords and indexed by word count into one-, two- and three-word maps, with a separate
 * map for multi-word tags. This lets lookupType scan a title word by word and try longer phrases
 * before single words. findMatchingKey lets the last word of each phrase carry a trailing '+' or a
 * plural ending. The other sets and patterns are kept as static fields.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventKeywords {
    /**
     * Built from ChannelTagCatalog.multiWordTags and maps each tag text to its AgeRating; the
     * static initializer splits every key and uses its first two words for abbreviationMap.
     */
    public static final LinkedHashMap abbreviationTypes;
    /**
     * Maps a first word to a second word to a rating; lookupType checks it before twoWordMap.
     */
    public static final HashMap abbreviationMap;
    public static final Set compoundPairs;
    public static final Set knownWords;
    /**
     * Union of CategoryFilters.extraTokens, CategoryFilters.baseTokens and
     * ChannelTagCatalog.generalKeywords, in that order, kept as a LinkedHashSet.
     */
    public static final LinkedHashSet ignoredTokens;
    public static final LinkedHashMap seriesKeywords;
    public static final HashMap singleWordMap;
    public static final Set multiWordNames;
    public static final HashMap twoWordMap;
    public static final HashMap threeWordMap;
    public static final Regex hoursPattern;
    /**
     * Going by the code, the keys are AgeRating values and each value is the list of keyword
     * strings for that rating, in first-seen order from ChannelTagCatalog.allTags.
     */
    public static final LinkedHashMap typesByKeyword;
    public static final Regex wordPattern;
    public static final Regex whitespacePattern;
    public static final ArrayList turkishTokens = CategoryFilters.mapCategoryNames(ChannelTagCatalog.turkishTags);
    public static final ArrayList sportsNewsTokens = CategoryFilters.mapCategoryNames(ChannelTagCatalog.sportsNewsTags);
    public static final Set transportKeywordSet = CollectionUtils.toSet(ChannelTagCatalog.transportKeywords);
    public static final ArrayList documentaryTokens = CategoryFilters.mapCategoryNames(ChannelTagCatalog.documentaryTags);
    public static final ArrayList sportTokens = CategoryFilters.mapCategoryNames(ChannelTagCatalog.sportTag);
    /**
     * A set of token lists, one for each network name, each produced by tokenize.
     */
    public static final Set networkTokens;
    public static final Set categoryWords;
    public static final Set liveKeywordSet = CollectionUtils.toSet(ChannelTagCatalog.liveKeywords);

    static {
        Iterable networkNames = ChannelTagCatalog.networkNames;
        ArrayList arrayList = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(networkNames, 10));
        for (String networkName : (Iterable<String>) networkNames) {
            arrayList.add(tokenize(networkName));
        }
        networkTokens = CollectionUtils.toSet(arrayList);
        Iterable iterable = CategoryKeywords.words;
        ArrayList arrayList4 = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(iterable, 10));
        for (CharSequence sequence : (Iterable<CharSequence>) iterable) {
            arrayList4.add(KClassUtils.normalize(sequence));
        }
        categoryWords = CollectionUtils.toSet(arrayList4);
        // AgeRating.valueOf throws IllegalArgumentException when the second element names no
        // constant, which would fail class initialization.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Pair3 pair : (Iterable<Pair3>) ChannelTagCatalog.allTags) {
            AgeRating valueOf = AgeRating.valueOf((String) pair.second);
            Object obj = linkedHashMap.get(valueOf);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(valueOf, obj);
            }
            ((List) obj).add((String) pair.first);
        }
        typesByKeyword = linkedHashMap;
        ignoredTokens = CommonUtils2.plus(CommonUtils2.plus(CategoryFilters.extraTokens, CategoryFilters.baseTokens), ChannelTagCatalog.generalKeywords);
        // Each sport phrase must split into at least two words; only the first two form the pair.
        Iterable<String> iterable2 = ChannelTagCatalog.sportPhrases;
        ArrayList arrayList5 = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(iterable2, 10));
        for (String phrase : iterable2) {
            ArrayList phraseWords = splitWords(phrase);
            arrayList5.add(new Pair3(phraseWords.get(0), phraseWords.get(1)));
        }
        compoundPairs = CollectionUtils.toSet(arrayList5);
        Iterable iterable3 = ChannelTagCatalog.multiWordTags;
        // Capacity comes from the source size but never goes below 16.
        int y = ComposeHelpers.mapCapacity(ComposeUtilKt.collectionSizeOrDefault(iterable3, 10));
        if (y < 16) {
            y = 16;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(y);
        for (Pair3 pair2 : (Iterable<Pair3>) iterable3) {
            linkedHashMap2.put(pair2.first, AgeRating.valueOf((String) pair2.second));
        }
        abbreviationTypes = linkedHashMap2;
        Iterable<String> iterable4 = ChannelTagCatalog.mixedKeywords;
        ArrayList arrayList6 = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(iterable4, 10));
        for (String keyword : iterable4) {
            arrayList6.add((String) CollectionUtils.first(splitWords(keyword)));
        }
        multiWordNames = CollectionUtils.toSet(arrayList6);
        singleWordMap = new HashMap();
        twoWordMap = new HashMap();
        threeWordMap = new HashMap();
        abbreviationMap = new HashMap();
        Iterable tokens = ignoredTokens;
        ArrayList arrayList7 = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(tokens, 10));
        for (CharSequence token : (Iterable<CharSequence>) tokens) {
            arrayList7.add(KClassUtils.normalize(token));
        }
        knownWords = CollectionUtils.toSet(arrayList7);
        // typesByKeyword iterates ratings in first-seen order and the maps use putIfAbsent, so a
        // keyword listed under two ratings keeps the rating seen first. A keyword of zero or more
        // than three words throws IllegalStateException. Example: "a b" with rating R becomes
        // twoWordMap[a][b] = R.
        Set<Map.Entry> entrySet = typesByKeyword.entrySet();
        for (Map.Entry entry : entrySet) {
            AgeRating ageRating = (AgeRating) entry.getKey();
            Iterable iterable5 = (Iterable) entry.getValue();
            for (Object next2 : iterable5) {
                ArrayList splitWords5 = splitWords((String) next2);
                int size = splitWords5.size();
                if (size != 1) {
                    if (size != 2) {
                        if (size == 3) {
                            HashMap hashMap = threeWordMap;
                            Object obj2 = splitWords5.get(0);
                            Object obj3 = hashMap.get(obj2);
                            if (obj3 == null) {
                                obj3 = new HashMap();
                                hashMap.put(obj2, obj3);
                            }
                            HashMap hashMap2 = (HashMap) obj3;
                            Object obj4 = splitWords5.get(1);
                            Object obj5 = hashMap2.get(obj4);
                            if (obj5 == null) {
                                obj5 = new HashMap();
                                hashMap2.put(obj4, obj5);
                            }
                            ((HashMap) obj5).putIfAbsent(splitWords5.get(2), ageRating);
                        } else {
                            throw new IllegalStateException("keyword ".concat((String) next2));
                        }
                    } else {
                        HashMap hashMap3 = twoWordMap;
                        Object obj6 = splitWords5.get(0);
                        Object obj7 = hashMap3.get(obj6);
                        if (obj7 == null) {
                            obj7 = new HashMap();
                            hashMap3.put(obj6, obj7);
                        }
                        ((HashMap) obj7).putIfAbsent(splitWords5.get(1), ageRating);
                    }
                } else {
                    singleWordMap.putIfAbsent(splitWords5.get(0), ageRating);
                }
            }
        }
        // Uses put, so when two tags share their first two words the later one wins. Words past
        // the second are ignored, and a one-word tag makes get(1) throw.
        for (Map.Entry entry2 : (Set<Map.Entry>) abbreviationTypes.entrySet()) {
            String str = (String) entry2.getKey();
            AgeRating ageRating2 = (AgeRating) entry2.getValue();
            ArrayList splitWords6 = splitWords(str);
            String str2 = (String) splitWords6.get(0);
            String str3 = (String) splitWords6.get(1);
            HashMap hashMap4 = abbreviationMap;
            Object obj8 = hashMap4.get(str2);
            if (obj8 == null) {
                obj8 = new HashMap();
                hashMap4.put(str2, obj8);
            }
            ((Map) obj8).put(str3, ageRating2);
        }
        Iterable iterable6 = ChannelTagCatalog.seriesKeywords;
        int capacity = ComposeHelpers.mapCapacity(ComposeUtilKt.collectionSizeOrDefault(iterable6, 10));
        LinkedHashMap linkedHashMap3 = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        for (Object seriesKeyword : iterable6) {
            linkedHashMap3.put(seriesKeyword, AgeRating.SERIES);
        }
        seriesKeywords = linkedHashMap3;
        wordPattern = new Regex("[\\p{L}\\p{N}_]+");
        whitespacePattern = new Regex("\\s+");
        // Matches 24/7, 24-7, 24x7, 24×7 or 7/24 in any letter case, with optional whitespace
        // around the separator, but not when another digit touches either end, so "124/7" does not
        // match.
        hoursPattern = new Regex("(?i)(?<![0-9])(?:24\\s*[/\\-x×]\\s*7|7\\s*/\\s*24)(?![0-9])");
    }

    // Splits into words, strips '+' from each and drops words left empty.
    public static ArrayList tokenize(String str) {
        // A word made only of '+' becomes empty after trimming and is removed, so tokenize can
        // return fewer entries than splitWords.
        ArrayList words = splitWords(str);
        ArrayList trimmed = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(words, 10));
        for (String word : (ArrayList<String>) words) {
            trimmed.add(StringUtils.trimChar(word, '+'));
        }
        ArrayList result = new ArrayList();
        for (Object next : trimmed) {
            if (((String) next).length() > 0) {
                result.add(next);
            }
        }
        return result;
    }

    public static boolean isKnownKeyword(String str) {
        // Null input throws NullPointerException; input with no words yields false.
        str.getClass();
        String str2 = (String) CollectionUtils.lastOrNull(splitWords(str));
        // Only the last word counts. The result is true when that word matches a single-word
        // keyword with findMatchingKey's tolerance, or when it exactly starts a two-word keyword
        // and is not in multiWordNames.
        return str2 != null && (findMatchingKey(str2, singleWordMap) != null || (twoWordMap.containsKey(str2) && !multiWordNames.contains(str2)));
    }

    public static boolean isAlphabetic(String str) {
        // Needs two or more characters, each a letter by Character.isLetter: "ab" gives true,
        // while "a" and "a1" give false.
        if (str.length() < 2) {
            return false;
        }
        int i = 0;
        while (i < str.length()) {
            if (Character.isLetter(str.charAt(i))) {
                i++;
            } else {
                return false;
            }
        }
        return true;
    }

    // Tries the word itself, then without trailing '+', then without a plural "es" or "s" ending.
    public static String findMatchingKey(String str, HashMap map) {
        if (map.containsKey(str)) {
            return str;
        }
        // From here on the '+'-trimmed form is used, so "bags+" can still reach "bag".
        String trimmed = StringUtils.trimEndChar(str, '+');
        if (!ObjectsUtil.areEqual(trimmed, str) && trimmed.length() > 0 && map.containsKey(trimmed)) {
            return trimmed;
        }
        // Both plural guards leave a stem of at least two characters. Example: "matches" is tried
        // as "match" first and then as "matche".
        if (trimmed.length() > 3 && StringOps.endsWith(trimmed, "es", false) && map.containsKey(StringUtils.dropLast(2, trimmed))) {
            return StringUtils.dropLast(2, trimmed);
        }
        if (trimmed.length() > 2 && StringUtils.endsWithChar(trimmed, 's') && map.containsKey(StringUtils.dropLast(1, trimmed))) {
            return StringUtils.dropLast(1, trimmed);
        }
        return null;
    }

    // At each position, longer phrases are tried before the single word.
    public static AgeRating lookupType(String str, boolean z) {
        str.getClass();
        ArrayList splitWords = splitWords(str);
        int size = splitWords.size();
        int i2;
        // i2 is both the next index and the loop step, so every word position is tried once, left
        // to right, and the first hit is returned.
        for (int i = 0; i < size; i = i2) {
            i2 = i + 1;
            String str2 = (String) CollectionUtils.getOrNull(i2, splitWords);
            // Phrase lookups need a following word; at the last position only the single-word
            // check below runs.
            if (str2 != null) {
                String str3 = (String) CollectionUtils.getOrNull(i + 2, splitWords);
                if (str3 != null) {
                    // For a three-word entry the first two words must match exactly; only the
                    // third gets findMatchingKey tolerance.
                    HashMap hashMap = (HashMap) threeWordMap.get(splitWords.get(i));
                    if (hashMap != null) {
                        HashMap hashMap2 = (HashMap) hashMap.get(str2);
                        if (hashMap2 != null) {
                            String findMatchingKey = findMatchingKey(str3, hashMap2);
                            if (findMatchingKey != null) {
                                return (AgeRating) ComposeHelpers.getValue(findMatchingKey, hashMap2);
                            }
                        }
                    }
                }
                // Multi-word tags are consulted before ordinary two-word keywords, so they win
                // when both start with the same pair.
                HashMap abbreviations = (HashMap) abbreviationMap.get(splitWords.get(i));
                if (abbreviations != null) {
                    String findMatchingKey2 = findMatchingKey(str2, abbreviations);
                    if (findMatchingKey2 != null) {
                        return (AgeRating) ComposeHelpers.getValue(findMatchingKey2, abbreviations);
                    }
                }
                HashMap hashMap4 = (HashMap) twoWordMap.get(splitWords.get(i));
                if (hashMap4 != null) {
                    String str5 = findMatchingKey(str2, hashMap4);
                    if (str5 != null) {
                        // With z set, a pair listed in compoundPairs is passed over and the scan
                        // goes on. The check uses the matched key, so for "goals" matched as
                        // "goal" the pair is built with "goal".
                        if (!z || !compoundPairs.contains(new Pair3(splitWords.get(i), str5))) {
                            return (AgeRating) ComposeHelpers.getValue(str5, hashMap4);
                        }
                    }
                }
            }
            String str7 = (String) splitWords.get(i);
            HashMap hashMap5 = singleWordMap;
            String findMatchingKey3 = findMatchingKey(str7, hashMap5);
            // With z set, single words found in knownWords are passed over.
            if (findMatchingKey3 != null && (!z || !knownWords.contains(findMatchingKey3))) {
                return (AgeRating) ComposeHelpers.getValue(findMatchingKey3, hashMap5);
            }
        }
        return null;
    }

    // Words are runs of letters, digits and '+'.
    public static ArrayList splitWords(String str) {
        // Null input throws NullPointerException, and the text is normalized by
        // KClassUtils.normalize before scanning.
        str.getClass();
        String normalized = KClassUtils.normalize(str);
        ArrayList arrayList = new ArrayList();
        int length = normalized.length();
        int start = -1;
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = normalized.charAt(i2);
            // Underscore is a separator here even though wordPattern counts it as a word
            // character, so "a_b" gives two words.
            boolean isWordChar = Character.isLetterOrDigit(charAt) || charAt == '+';
            if (isWordChar && start < 0) {
                start = i2;
            }
            if (!isWordChar && start >= 0) {
                arrayList.add(normalized.substring(start, i2));
                start = -1;
            }
        }
        // Flushes a word that runs to the end of the text, which the loop alone would drop.
        if (start >= 0) {
            arrayList.add(normalized.substring(start));
        }
        return arrayList;
    }
}
