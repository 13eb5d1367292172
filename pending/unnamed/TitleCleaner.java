/*
 * Turns a raw title string into a cleaned, re-cased title, or returns null when what remains looks
 * like tags, codes or labels rather than a title. The static initializer builds every lookup table
 * once from keyword, locale, quality, service, genre and stop-word lists. Its order matters,
 * because noiseWords is filled from sets assigned earlier in the same block. cleanTitle splits the
 * input into tokens and drops tokens that form a year pair, plus leading tokens that isKnownCode
 * accepts. It then decides whether the rest is only tag words, and finally rewrites known label
 * phrases through keywordPairs and fixes the casing of the other words. isSeparatorChar decides
 * which characters are stripped from every token in each pass.
 */
package unnamed;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class TitleCleaner {

    /**
     * Each element pairs a label's key, split into words, with its replacement text. cleanTitle
     * scans them in this sorted order and takes the first whose words all match at the current
     * position, so the order decides which of two overlapping labels wins.
     */
    public static final List keywordPairs;
    /**
     * Normalized language keywords plus normalized series tags. cleanTitle discards any token
     * whose normalized form is in here, and noiseWords copies the whole set.
     */
    public static final LinkedHashSet knownNames;
    /**
     * A token matching this is never kept as a title word, and any remaining token that matches it
     * switches on the stricter tag-only check in cleanTitle.
     */
    public static final Regex separatorPattern;
    /**
     * cleanTitle parses groups 1 and 2 of a match with Integer.parseInt, so a match needs both
     * groups present and numeric.
     */
    public static final Regex yearPattern;
    /**
     * Normalized new-tag entries without a space; a cleaned title whose first remaining word is
     * one of these yields null.
     */
    public static final Set singleWords;
    /**
     * Normalized new-tag phrases that contain a space, each split into its non-empty words; a
     * title whose leading words equal one of these word lists yields null.
     */
    public static final ArrayList multiWordPatterns;
    /**
     * isKnownCode matches a token exactly against englishTags and, after normalize, against
     * englishNames.
     */
    public static final Set englishTags;
    public static final Set englishNames;
    /**
     * A two-letter uppercase code listed here counts as known in isKnownCode only when it equals
     * the given country.
     */
    public static final Set extendedCountries;
    /**
     * Delimiters for the second split in cleanTitle; that split is handed a copy of this array,
     * not the shared field.
     */
    public static final char[] separators;
    /**
     * When every remaining candidate word normalizes into this set, cleanTitle returns null.
     */
    public static final Set oldTags;
    /**
     * Under the stricter check in cleanTitle, these words join oldTags as words that do not make a
     * title.
     */
    public static final Set beforeWords;
    /**
     * Looked up by lower-case key. A leading run of these names is stripped before the tag-only
     * check, and such tokens never count as candidate title words there.
     */
    public static final Set nordicNames;
    /**
     * Holds normalized broadcast, SD/HD, HDR and resolution-alias terms, plus the space-free
     * service and label keys as given. A short all-caps first word whose key is here keeps its
     * original casing.
     */
    public static final Store ignoredTerms;
    /**
     * A short all-caps first word is re-cased only when its key is here and not in ignoredTerms.
     */
    public static final Store noiseWords;

    static {
        // Each common label becomes a pair of its key split into words and its value, the shape
        // the matching loop in cleanTitle expects.
        ArrayList list = new ArrayList(ComposeUtilKt.sizeOrDefault(SubtitleLabels.COMMON_LABELS, 10));
        for (Pair3 pair : (Iterable<Pair3>)SubtitleLabels.COMMON_LABELS) {
            String key = (String)pair.first;
            String value = (String)pair.second;
            List parts = StringUtils.split(key, new char[]{}, 6);
            list.add(new Pair3(parts, value));
        }
        // Only services whose second element, after normalizeKey, equals their key are taken;
        // their keys are split into words in the same way as the labels.
        Iterable services = StreamingServices.services;
        ArrayList list1 = new ArrayList();
        for (Object o1 : services) {
            Object o2;
            Object o3 = o2 = o1;
            Pair3 pair = (Pair3)o2;
            String key = (String)pair.first;
            if (KClassUtils.normalizeKey((String)pair.second).equals(key))
                list1.add(o3);
        }
        ArrayList list2 = new ArrayList(ComposeUtilKt.sizeOrDefault(list1, 10));
        for (Pair3 pair : (ArrayList<Pair3>)list1) {
            String key = (String)pair.first;
            String value = (String)pair.second;
            List parts = StringUtils.split(key, new char[]{}, 6);
            list2.add(new Pair3(parts, value));
        }
        // Labels and the qualifying services are merged into one list and sorted with
        // PriorityComparator using argument 8.
        keywordPairs = CollectionUtils.sortedWith(CollectionUtils.concatenate(list, list2), new PriorityComparator((byte)8));
        Set normalized = LanguageParser.normalizedKeywords;
        Iterable beforeLabels = CategoryKeywords.SERIES_TAGS;
        ArrayList list3 = new ArrayList(ComposeUtilKt.sizeOrDefault(beforeLabels, 10));
        for (CharSequence sequence : (Iterable<CharSequence>)beforeLabels)
            list3.add(KClassUtils.normalize(sequence));
        // Must be assigned before noiseWords is built at the end of this block, since that step
        // copies this set.
        knownNames = CommonUtils2.plusAll(normalized, list3);
        separatorPattern = new Regex("");
        yearPattern = new Regex("");
        // NEW_TAGS is normalized here for singleWords (entries without a space) and again below
        // for multiWordPatterns (entries with a space).
        Iterable newTags = CategoryKeywords.NEW_TAGS;
        ArrayList list4 = new ArrayList(ComposeUtilKt.sizeOrDefault(newTags, 10));
        for (CharSequence sequence : (Iterable<CharSequence>)newTags)
            list4.add(KClassUtils.normalize(sequence));
        ArrayList list5 = new ArrayList();
        for (Object o1 : list4) {
            Object o2;
            Object o3 = o2 = o1;
            if (!StringUtils.containsChar((String)o2, ' '))
                list5.add(o3);
        }
        singleWords = CollectionUtils.toLinkedSet(list5);
        Iterable newTags2 = CategoryKeywords.NEW_TAGS;
        ArrayList list6 = new ArrayList(ComposeUtilKt.sizeOrDefault(newTags2, 10));
        for (CharSequence sequence : (Iterable<CharSequence>)newTags2)
            list6.add(KClassUtils.normalize(sequence));
        ArrayList list7 = new ArrayList();
        for (Object o1 : list6) {
            Object o2;
            Object o3 = o2 = o1;
            if (StringUtils.containsChar((String)o2, ' '))
                list7.add(o3);
        }
        ArrayList list8 = new ArrayList(ComposeUtilKt.sizeOrDefault(list7, 10));
        for (String phrase : (ArrayList<String>)list7) {
            // Empty pieces are removed, and the next step drops any phrase left with no words, so
            // every stored pattern has at least one word.
            Iterable iterable = StringUtils.split(phrase, new char[]{}, 6);
            ArrayList list9 = new ArrayList();
            for (Object o1 : iterable) {
                Object o2;
                Object o3 = o2 = o1;
                if (((String)o2).length() > 0)
                    list9.add(o3);
            }
            list8.add(list9);
        }
        ArrayList list9 = new ArrayList();
        for (Object o1 : list8) {
            Object o2;
            Object o3 = o2 = o1;
            if (!((List)o2).isEmpty())
                list9.add(o3);
        }
        multiWordPatterns = list9;
        englishTags = CollectionUtils.toLinkedSet(LocaleTables.englishTags);
        englishNames = CollectionUtils.toLinkedSet(LocaleTables.englishName);
        extendedCountries = CollectionUtils.toLinkedSet(LocaleTables.extendedCountries);
        separators = new char[]{};
        Iterable oldTagsSource = CategoryKeywords.OLD_TAGS;
        ArrayList list10 = new ArrayList(ComposeUtilKt.sizeOrDefault(oldTagsSource, 10));
        for (CharSequence sequence : (Iterable<CharSequence>)oldTagsSource)
            list10.add(KClassUtils.normalize(sequence));
        oldTags = CollectionUtils.toLinkedSet(list10);
        Iterable beforeWordsSource = CategoryKeywords.BEFORE_WORDS;
        ArrayList list11 = new ArrayList(ComposeUtilKt.sizeOrDefault(beforeWordsSource, 10));
        for (CharSequence sequence : (Iterable<CharSequence>)beforeWordsSource)
            list11.add(KClassUtils.normalize(sequence));
        beforeWords = CollectionUtils.toLinkedSet(list11);
        nordicNames = CollectionUtils.toLinkedSet(LocaleTables.nordicName);
        // Quality and broadcast terms are normalized before they are added. Service, extra-service
        // and label keys are added only when they contain no space, and they are stored as given.
        Store store = new Store();
        for (String broadcastTag : (Iterable<String>)CountryAliasTables.broadcastTags)
            store.add(KClassUtils.normalize(broadcastTag));
        for (String sdHdType : (Iterable<String>)QualityTagLists.sdHdTypes)
            store.add(KClassUtils.normalize(sdHdType));
        for (String hdrType : (Iterable<String>)QualityTagLists.hdrTypes)
            store.add(KClassUtils.normalize(hdrType));
        for (Pair3 alias : (Iterable<Pair3>)QualityTagLists.resolutionAliases)
            store.add(KClassUtils.normalize((String)alias.first));
        for (Pair3 service : (Iterable<Pair3>)StreamingServices.services) {
            String key = (String)service.first;
            if (!StringUtils.containsChar(key, ' '))
                store.add(key);
        }
        for (Pair3 extraService : (Iterable<Pair3>)StreamingServices.extraServices) {
            String key = (String)extraService.first;
            if (!StringUtils.containsChar(key, ' '))
                store.add(key);
        }
        for (Pair3 commonLabel : (Iterable<Pair3>)SubtitleLabels.COMMON_LABELS) {
            String key = (String)commonLabel.first;
            if (!StringUtils.containsChar(key, ' '))
                store.add(key);
        }
        ignoredTerms = CommonUtils2.unwrapOrEmpty(store);
        // Single-word normalized genre names, followed by the sets assigned above and the stop
        // words. This makes it depend on everything earlier in the block.
        Store store1 = new Store();
        for (Pair3 genre : (Iterable<Pair3>)GenreCatalog.genres) {
            String normalizedName = KClassUtils.normalize((String)genre.first);
            if (!StringUtils.containsChar(normalizedName, ' '))
                store1.add(normalizedName);
        }
        store1.addAll((Collection)knownNames);
        store1.addAll((Collection)oldTags);
        store1.addAll((Collection)beforeWords);
        store1.addAll((Collection)singleWords);
        store1.addAll((Collection)nordicNames);
        store1.addAll((Collection)StopWords.STOP_WORDS);
        noiseWords = CommonUtils2.unwrapOrEmpty(store1);
    }

    /**
     * Returns true for a token that counts as a code rather than a title word. That covers a
     * two-letter uppercase country code, a three-letter uppercase code whose region matches
     * country, or any token in englishTags or, once normalized, in englishNames.
     */
    public static final boolean isKnownCode(String code, String country) {
        l1: {
            if (code.length() == 2) {
                for (int i = 0; i < code.length(); ++i) {
                    char charAt = code.charAt(i);
                    // '[' comes right after 'Z', so only A to Z pass; any lowercase or non-letter
                    // character skips to the next test.
                    if ('A' <= charAt && charAt < '[')
                        continue;
                    else
                        break l1;
                }
                // With country "GB", for example, "GB" passes even if it is in extendedCountries,
                // while any other listed code fails here; isCountryCode must still accept the
                // code.
                if (!extendedCountries.contains(code) || code.equals(country)) {
                    Set videoExtensions = StreamTypeDetector.VIDEO_EXTENSIONS;
                    if (TitleParser2.isCountryCode(code))
                        return true;
                }
            }
        }
        l2: {
            if (code.length() == 3) {
                for (int i = 0; i < code.length(); ++i) {
                    char charAt = code.charAt(i);
                    if ('A' <= charAt && charAt < '[')
                        continue;
                    else
                        break l2;
                }
                // Three-letter codes are compared with country through lookupRegion, so this test
                // is skipped when country is null.
                if (country != null) {
                    Set videoExtensions = StreamTypeDetector.VIDEO_EXTENSIONS;
                    if (ObjectsUtil.equivalent(CountryCodes2.lookupRegion(code), country))
                        return true;
                }
            }
        }
        // Fallback for tokens that failed the tests above, mixed-case ones included.
        return englishTags.contains(code) || englishNames.contains(KClassUtils.normalize(code));
    }

    /**
     * Characters stripped from each token: modifier letters (getType 4 is
     * Character.MODIFIER_LETTER), code points U+2070 to U+209F, members of the literal set, and
     * U+2C7D.
     */
    public static final boolean isSeparatorChar(char c) {
        return Character.getType(c) == 4 || '\u2070' <= c && c < '\u20a0' || StringUtils.containsChar("", c) || c == '\u2c7d';
    }

    /**
     * Returns the cleaned title, or null when nothing title-like is left. That includes a
     * remainder of only tag words, a remainder that as a whole has a region code, a first word in
     * singleWords, or leading words that match multiWordPatterns.
     */
    public static final String cleanTitle(String text, String country) {
        // getClass throws on a null text, so text must not be null; country may be null.
        text.getClass();
        String normalized = KClassUtils.collapse(text).replace('\u00a0', ' ');
        normalized.getClass();
        Iterable iterable = StringUtils.split(normalized, new char[]{}, 6);
        ArrayList list = new ArrayList();
        Iterator iterator = iterable.iterator();
        // Set true when a year-pair token is dropped. The tag-only check later overwrites it, and
        // the method returns null if it is still true at the end.
        boolean isYear = false;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset to true for each token; it decides whether the raw token is kept.
            boolean isYear1 = true;
            if (!hasNext)
                break;
            Object o;
            Object o1 = o = iterator.next();
            String str = (String)o;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (!isSeparatorChar(charAt)) sb.append(charAt);
            }
            // All three passes clean a token the same way: separator characters are removed, then
            // the listed punctuation and brackets go through replaceChars.
            String stripped = StringUtils.replaceChars(sb.toString(), '.',',','(',')','[',']','{','}');
            l2: {
                if (stripped.length() > 0) {
                    MatchResult match = yearPattern.find(stripped, 0);
                    if (match != null) {
                        // A match counts as a year pair only when the second group equals the
                        // first plus one, modulo 100. For example, 2019 and 20 gives (2019 + 1) %
                        // 100 = 20, and 1999 and 0 gives 2000 % 100 = 0.
                        int parseInt = Integer.parseInt((String)match.getGroupValues().get(1));
                        int parseInt1 = Integer.parseInt((String)match.getGroupValues().get(2));
                        if ((parseInt + 1) % 100 == parseInt1) {
                            isYear = true;
                            isYear1 = false;
                            break l2;
                        }
                    }
                }
                // Other tokens are kept when the raw token is non-empty, even if cleaning emptied
                // it; the letter-or-digit filter later removes such tokens.
                isYear1 = str.length() > 0;
            }
            if (isYear1) list.add(o1);
        }
        // joined keeps the raw surviving tokens rather than their cleaned forms, and it is split
        // again by both later passes.
        String joined = CollectionUtils.joinToString(list, " ", null, null, null, 62);
        char[] separatorChars = separators;
        Iterable parts = StringUtils.split(joined, Arrays.copyOf(separatorChars, separatorChars.length), 6);
        ArrayList list1 = new ArrayList(ComposeUtilKt.sizeOrDefault(parts, 10));
        for (String str : (Iterable<String>)parts) {
            StringBuilder sb = new StringBuilder();
            for (int i1 = 0; i1 < str.length(); i1++) {
                char charAt = str.charAt(i1);
                if (!isSeparatorChar(charAt)) sb.append(charAt);
            }
            list1.add(StringUtils.replaceChars(sb.toString(), '.',',','(',')','[',']','{','}'));
        }
        ArrayList list2 = new ArrayList();
        List list3 = list2;
        // Keeps only tokens with at least one letter or digit, so tokens that are pure punctuation
        // drop out.
        for (Object o : list1) {
            Object o1;
            Object o2 = o1 = o;
            String str = (String)o1;
            for (int i2 = 0; i2 < str.length(); i2++) {
                if (Character.isLetterOrDigit(str.charAt(i2))) {
                    list2.add(o2);
                    break;
                }
            }
        }
        // Drops leading tokens one at a time while isKnownCode accepts the first. For example,
        // [EN, FR, Movie] becomes [Movie] when both codes are accepted.
        for (; !list3.isEmpty() && isKnownCode((String)list3.get(0), country); list3 = CollectionUtils.drop(list3, 1))
            ;
        if (!list3.isEmpty()) {
            Set nordic;
            // Each round removes a leading region name of up to three words, or else one leading
            // nordic name; n is the count removed, and a round with n = 0 ends the loop.
            while (true) {
                boolean empty = list3.isEmpty();
                nordic = nordicNames;
                if (empty)
                    break;
                // Tries each prefix length from intRange(min(3, size), 1) and stops at the first
                // whose space-joined prefix gets a code from getCodeForKey. For [New, Zealand,
                // Story], a code for "New Zealand" removes two tokens.
                Iterator iterator2 = Coroutines.intRange(Math.min(3, list3.size()), 1).iterator();
                Object o;
                int intValue;
                do {
                    if (!((IntRangeIterator)iterator2).hasMore) {
                        o = null;
                        break;
                    }
                    o = ((IntRangeCursor)iterator2).next();
                    intValue = ((Number)o).intValue();
                    Set videoExtensions = StreamTypeDetector.VIDEO_EXTENSIONS;
                } while (CountryCodes2.getCodeForKey(CollectionUtils.joinToString(list3.subList(0, intValue), " ", null, null, null, 62)) == null);
                Integer integer = (Integer)o;
                // With no region match, a first token whose lower-case key is in nordicNames
                // removes one token.
                int n = integer != null ? integer : nordic.contains(KClassUtils.toLowerKey((CharSequence)list3.get(0))) ? 1 : 0;
                if (n == 0)
                    break;
                list3 = CollectionUtils.drop(list3, n);
            }
            boolean isNordic;
            // isNordic turns on the stricter check below. It is true when a year pair was dropped,
            // or when any remaining token matches separatorPattern.
            l6: {
                if (!isYear) {
                    l7: {
                        if (!list3.isEmpty()) {
                            Iterator iterator2 = list3.iterator();
                            while (iterator2.hasNext()) {
                                if (separatorPattern.matches((String)iterator2.next())) {
                                    isNordic = true;
                                    break l6;
                                }
                            }
                            break l7;
                        }
                    }
                    isNordic = false;
                } else {
                    isNordic = true;
                }
            }
            // Candidate title words are tokens that are not a known code, a stop phrase, a
            // separatorPattern match, in knownNames or nordicNames, or a key with a region code.
            ArrayList list4 = new ArrayList();
            for (Object o3 : list3) {
                Object o2 = o3;
                String str = (String)o2;
                if (!isKnownCode(str, country)) {
                    LazyHolder lazyCodeMap = LanguageParser.lazyCodeMap;
                    if (!LanguageParser.isStopPhrase(str) && !separatorPattern.matches(str) && !knownNames.contains(KClassUtils.normalize(str)) && !nordic.contains(KClassUtils.toLowerKey(str))) {
                        Set videoExtensions = StreamTypeDetector.VIDEO_EXTENSIONS;
                        if (CountryCodes2.getCodeForKey(str) == null) list4.add(o3);
                    }
                }
            }
            // With candidates present, isYear becomes false when some normalized candidate is
            // outside oldTags (and, under isNordic, also outside beforeWords), and true otherwise.
            // With no candidates the flag keeps its earlier value.
            l8: {
                if (!list4.isEmpty()) {
                    ArrayList list5 = new ArrayList(ComposeUtilKt.sizeOrDefault(list4, 10));
                    for (CharSequence sequence : (ArrayList<CharSequence>)list4)
                        list5.add(KClassUtils.normalize(sequence));
                    l9: {
                        if (!list5.isEmpty()) {
                            Iterator iterator2 = list5.iterator();
                            String token;
                            Set oldSet;
                            do {
                                if (!iterator2.hasNext()) break l9;
                                token = (String)iterator2.next();
                                oldSet = oldTags;
                            } while (oldSet.contains(token));
                            if (isNordic) {
                                if (list5.isEmpty()) break l9;
                                Iterator iterator3 = list5.iterator();
                                String token1;
                                do {
                                    if (!iterator3.hasNext()) break l9;
                                    token1 = (String)iterator3.next();
                                } while (oldSet.contains(token1) || beforeWords.contains(token1));
                            }
                            isYear = false;
                            break l8;
                        }
                    }
                    isYear = true;
                }
            }
        }
        // This pass splits joined again with the same delimiters as the first pass and repeats the
        // cleaning, filtering and leading-code stripping. It does not use list3, and nordic names
        // are not stripped here.
        if (!isYear) {
            Iterable iterable2 = StringUtils.split(joined, new char[]{}, 6);
            ArrayList list4 = new ArrayList(ComposeUtilKt.sizeOrDefault(iterable2, 10));
            for (String str : (Iterable<String>)iterable2) {
                StringBuilder sb = new StringBuilder();
                for (int i1 = 0; i1 < str.length(); i1++) {
                    char charAt = str.charAt(i1);
                    if (!isSeparatorChar(charAt)) sb.append(charAt);
                }
                list4.add(StringUtils.replaceChars(sb.toString(), '.',',','(',')','[',']','{','}'));
            }
            ArrayList list5 = new ArrayList();
            for (Object o : list4) {
                Object o2;
                Object o3 = o2 = o;
                String str = (String)o2;
                for (int i1 = 0; i1 < str.length(); i1++) {
                    if (Character.isLetterOrDigit(str.charAt(i1))) {
                        list5.add(o3);
                        break;
                    }
                }
            }
            List words;
            for (words = list5; !words.isEmpty() && isKnownCode((String)words.get(0), country); words = CollectionUtils.drop(words, 1))
                ;
            if (!words.isEmpty()) {
                Set videoExtensions = StreamTypeDetector.VIDEO_EXTENSIONS;
                // A remainder whose space-joined words get a region code yields null.
                if (CountryCodes2.getCodeForKey(CollectionUtils.joinToString(words, " ", null, null, null, 62)) == null) {
                    // Tries prefixes from min(3, size - 1) words down to one and drops the first
                    // that has a region code. Using size - 1 keeps at least one word: with two
                    // words, only a one-word prefix is tested.
                    int i1 = Math.min(3, words.size() - 1);
                    while (i1 > 0) {
                        Set videoExtensions2 = StreamTypeDetector.VIDEO_EXTENSIONS;
                        if (CountryCodes2.getCodeForKey(CollectionUtils.joinToString(words.subList(0, i1), " ", null, null, null, 62)) != null) {
                            words = CollectionUtils.drop(words, i1);
                            break;
                        }
                        i1--;
                    }
                    ArrayList list6 = new ArrayList();
                    List list7 = list6;
                    Iterator iterator2 = words.iterator();
                    while (iterator2.hasNext()) {
                        Object o;
                        Object o1 = o = iterator2.next();
                        String str = (String)o;
                        // Same filter as the candidate check above, except that nordic names and
                        // words with region codes are kept here.
                        if (!isKnownCode(str, country)) {
                            LazyHolder lazyCodeMap = LanguageParser.lazyCodeMap;
                            if (!LanguageParser.isStopPhrase(str) && !separatorPattern.matches(str) && !knownNames.contains(KClassUtils.normalize(str))) list6.add(o1);
                        }
                    }
                    if (!list6.isEmpty()) {
                        // With more than one word, a first word whose region code equals country
                        // is dropped; a single word is never dropped, so list7 always keeps at
                        // least one word.
                        if (list6.size() > 1 && country != null) {
                            Set videoExtensions2 = StreamTypeDetector.VIDEO_EXTENSIONS;
                            String first = (String)list6.get(0);
                            first.getClass();
                            if (ObjectsUtil.equivalent(CountryCodes2.getCodeForKey(first), country)) {
                                list7 = CollectionUtils.drop(list7, 1);
                            }
                        }
                        String head = KClassUtils.normalize((CharSequence)list7.get(0));
                        if (!singleWords.contains(head)) {
                            ArrayList patterns = multiWordPatterns;
                            if (patterns == null || !patterns.isEmpty()) {
                                // A pattern whose words all equal the normalized leading words of
                                // list7 makes the result null; titles shorter than the pattern
                                // skip it.
                                l12: for (List pattern : (ArrayList<List>)patterns) {
                                    if (list7.size() >= pattern.size()) {
                                        IntRangeBase range = ComposeUtilKt.lastIndexRange(pattern);
                                        if (range instanceof Collection && ((Collection)range).isEmpty())
                                            return null;
                                        Iterator iterator3 = range.iterator();
                                        while (((IntRangeIterator)iterator3).hasMore) {
                                            int nextInt = ((IntRangeCursor)iterator3).nextInt();
                                            if (!KClassUtils.normalize((CharSequence)list7.get(nextInt)).equals(pattern.get(nextInt))) {
                                                continue l12;
                                            }
                                        }
                                        return null;
                                    }
                                }
                            }
                            // Builds the output from left to right. At index j, the first
                            // keywordPairs entry whose words match from j is replaced by its
                            // value, and j skips all those words; otherwise one word is re-cased
                            // and j moves on by one. If a key's two words match words 2 and 3, for
                            // example, they become one value and j goes from 2 to 4.
                            ArrayList result = new ArrayList(list7.size());
                            int j = 0;
                            while (j < list7.size()) {
                                Iterator iterator4 = keywordPairs.iterator();
                                Object o;
                                l13: while (true) {
                                    if (!iterator4.hasNext()) {
                                        o = null;
                                        break;
                                    }
                                    o = iterator4.next();
                                    List keyParts = (List)((Pair3)o).first;
                                    // Keys that would run past the last word cannot match at this
                                    // position.
                                    if (keyParts.size() + j > list7.size()) continue;
                                    IntRangeBase range = ComposeUtilKt.lastIndexRange(keyParts);
                                    if (range instanceof Collection && ((Collection)range).isEmpty()) break;
                                    Iterator iterator5 = range.iterator();
                                    while (((IntRangeIterator)iterator5).hasMore) {
                                        int nextInt = ((IntRangeCursor)iterator5).nextInt();
                                        if (!KClassUtils.normalize((CharSequence)list7.get(j + nextInt)).equals(keyParts.get(nextInt))) {
                                            continue l13;
                                        }
                                    }
                                    break;
                                }
                                Pair3 pair = (Pair3)o;
                                if (pair != null) {
                                    result.add(pair.second);
                                    j += ((List)pair.first).size();
                                    continue;
                                }
                                String word = (String)list7.get(j);
                                boolean firstWord = j == 0;
                                word.getClass();
                                int letterCount = 0;
                                for (int i2 = 0; i2 < word.length(); i2++) {
                                    if (Character.isLetter(word.charAt(i2))) letterCount++;
                                }
                                // Words without letters, such as digits only, are added unchanged.
                                if (letterCount != 0) {
                                    int i3 = 0;
                                    // The word stays as written when it mixes lowercase and
                                    // uppercase or holds any non-letter. Only all-letter words
                                    // that are fully lowercase, or have no lowercase at all, are
                                    // re-cased.
                                    l14: while (true) {
                                        if (i3 < word.length()) {
                                            if (!Character.isLowerCase(word.charAt(i3))) {
                                                i3++;
                                                continue;
                                            }
                                            // mixed-case words are kept as written
                                            for (int i4 = 0; i4 < word.length(); i4++) {
                                                if (Character.isUpperCase(word.charAt(i4))) break l14;
                                            }
                                        }
                                        for (int i4 = 0; i4 < word.length(); i4++) {
                                            if (!Character.isLetter(word.charAt(i4))) break l14;
                                        }
                                        String wordKey = KClassUtils.normalize(word);
                                        l15: {
                                            // A first word of at most three letters with no
                                            // lowercase, such as an all-caps abbreviation, stays
                                            // as written unless its key is a noise word that is
                                            // not in ignoredTerms.
                                            if (firstWord && letterCount <= 3) {
                                                for (int i5 = 0; i5 < word.length(); i5++) {
                                                    if (Character.isLowerCase(word.charAt(i5))) break l15;
                                                }
                                                if (ignoredTerms.entries.containsKey(wordKey) || !noiseWords.entries.containsKey(wordKey)) break;
                                            }
                                        }
                                        int i5 = 0;
                                        String replaced;
                                        Locale root;
                                        // lowercase with Turkic handling of dotted and dotless I where needed
                                        while (true) {
                                            // The Turkic mapping applies when the word has a
                                            // character from the first literal set, or when
                                            // country (uppercased with the root locale) is in
                                            // upperTurkicLocales and the word has one from the
                                            // second set. Otherwise only İ is replaced by i.
                                            l17: {
                                                if (i5 >= word.length()) {
                                                    Set turkic = LocaleCaseUtil.turkicLocales;
                                                    if (country != null) {
                                                        Set upperTurkic = LocaleCaseUtil.upperTurkicLocales;
                                                        Locale locale1 = Locale.ROOT;
                                                        locale1.getClass();
                                                        String upperCountry = country.toUpperCase(locale1);
                                                        upperCountry.getClass();
                                                        if (upperTurkic.contains(upperCountry)) {
                                                            for (int i6 = 0; i6 < word.length(); i6++) {
                                                                if (StringUtils.containsChar("", word.charAt(i6))) break l17;
                                                            }
                                                        }
                                                    }
                                                    Set turkic2 = LocaleCaseUtil.turkicLocales;
                                                    replaced = word.replace('\u0130', 'i');
                                                    replaced.getClass();
                                                    root = Locale.ROOT;
                                                    break;
                                                }
                                                if (!StringUtils.containsChar("", word.charAt(i5))) {
                                                    i5++;
                                                    continue;
                                                }
                                            }
                                            Set turkic3 = LocaleCaseUtil.turkicLocales;
                                            StringBuilder sb = new StringBuilder(word.length());
                                            int length = word.length();
                                            for (int i6 = 0; i6 < length; i6++) {
                                                char charAt = word.charAt(i6);
                                                if (charAt == 'I') charAt = '\u0131';
                                                else if (charAt == '\u0130') charAt = 'i';
                                                sb.append(charAt);
                                            }
                                            replaced = sb.toString();
                                            root = Locale.ROOT;
                                            break;
                                        }
                                        String lowered = HashUtils.transformCase(root, replaced, root);
                                        // Words after the first are used fully lowered. The first
                                        // word gets its first character uppercased with the root
                                        // locale, so MATRIX at position 0 becomes matrix and then
                                        // Matrix.
                                        if (!firstWord) {
                                            word = lowered;
                                            break;
                                        }
                                        char firstChar = StringUtils.firstChar(lowered);
                                        String capitalized;
                                        // When the original starts with İ and the lowered form
                                        // starts with i, the separate literal is used in place of
                                        // an uppercased first letter.
                                        if (firstChar == 'i' && StringUtils.firstChar(word) == '\u0130') {
                                            capitalized = "";
                                        } else {
                                            String firstText = String.valueOf(firstChar);
                                            firstText.getClass();
                                            capitalized = firstText.toUpperCase(root);
                                            capitalized.getClass();
                                        }
                                        word = capitalized.concat(lowered.substring(1));
                                        break;
                                    }
                                }
                                result.add(word);
                                j++;
                            }
                            // Output words are joined with single spaces.
                            return CollectionUtils.joinToString(result, " ", null, null, null, 62);
                        }
                    }
                    return null;
                }
            }
            return null;
        }
        return null;
    }
}
