/*
 * Turns a raw title string into a cleaned display title plus metadata: a language code, a video
 * quality, a sticky scan flag, a "stripped" flag, a "numbered" flag and an optional trailing
 * quality tag. The static initializer builds word sets, term lists, bracket patterns and a
 * name-to-quality table from Constants and related lists, and parseTitle reads them. parseTitle
 * runs a fixed pipeline: unescaping, subscript repair, tag extraction, optional language-prefix
 * detection, '|' suffix splitting, ignored-word removal, bracket rewriting, term removal, token
 * scanning and final word trimming. splitTokens and lookupQuality are the shared helpers that find
 * quality tokens. Quality and flags are gathered in holder objects passed between parseTitle,
 * applyTokens and the bracket callback, where the first non-null quality wins and flags only go
 * from false to true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Holds only static members; all state lives in the static fields filled once by the initializer
 * below.
 */
public abstract class TitleParser {

    public static final Regex emptyPattern = new Regex("");
    /**
     * First element of every taggedWords pair, whatever its tag list says; used as a general
     * "known bracket word" set by isQualityWord, isReleaseToken and prefix detection.
     */
    public static final Set bracketWords;
    /**
     * Words whose tag list contains the requested tag; parseTitle drops one of these from the
     * front of a title of three or more words.
     */
    public static final Set groupOneWords;
    /**
     * Tagged words that parseTitle removes from the end of a title of three or more words.
     */
    public static final Set groupTwoWords;
    /**
     * Tagged words that mark a '|' suffix matched by partPattern as removable noise.
     */
    public static final Set groupThreeWords;
    public static final Regex prefixPattern;
    public static final Regex suffixPattern;
    public static final Regex spacePattern;
    public static final Set ignoredWords;
    public static final Set sourceWords;
    /**
     * Whole normalized terms, kept as a list and searched with contains when parseTitle removes
     * terms word by word.
     */
    public static final ArrayList normalizedTerms;
    /**
     * takeChars(3, …) applied to each normalized term; parseTitle uses these as a cheap substring
     * pre-check before splitting the text to look for full terms.
     */
    public static final Set termPrefixes;
    public static final Set stopTerms;
    public static final Set boundaryTerms;
    /**
     * Four pattern/character pairs in a fixed order (square, round, curly, bar); parseTitle
     * applies them in this order and only when the character occurs in the text.
     */
    public static final List bracketPairs;
    public static final Set titlePrefixes;
    public static final Regex yearPattern;
    public static final Regex seasonPattern;
    public static final Regex episodePattern;
    public static final Regex partPattern;
    public static final Set separatorWords;
    /**
     * Maps a lower-case name to a pair of (quality or null, flag); insertion follows
     * Constants.qualityNames, and a repeated name keeps the value written last.
     */
    public static final LinkedHashMap qualityByName;
    public static final Regex resolutionPattern;
    public static final Regex lettersPattern;
    public static final Regex editionPattern;

    static {
        // Each taggedWords entry is a pair of word and comma-separated tag list; only the words
        // are kept here.
        Iterable taggedWords = Constants.taggedWords;
        // The ArrayList is pre-sized from the source size, or 10 when sizeOrDefault cannot tell
        // it.
        ArrayList words = new ArrayList<>(ListFactory.sizeOrDefault(taggedWords, 10));
        for (Pair3 entry : (Iterable<Pair3>) taggedWords) {
            words.add((String) entry.first);
        }
        bracketWords = ListUtils.toSet(words);
        // These three sets depend on Constants.taggedWords being ready, which holds because static
        // initializers run in order within this block.
        groupOneWords = wordsTaggedWith("");
        groupTwoWords = wordsTaggedWith("");
        groupThreeWords = wordsTaggedWith("");
        prefixPattern = new Regex("");
        suffixPattern = new Regex("");
        spacePattern = new Regex("");
        ignoredWords = ListUtils.toSet(Constants.ignoredWordList);
        sourceWords = ListUtils.toSet(Constants.sourceWordList);
        Iterable terms = Constants.termList;
        ArrayList normalized = new ArrayList<>(ListFactory.sizeOrDefault(terms, 10));
        for (CharSequence term : (Iterable<CharSequence>) terms) {
            // Terms are normalized once here so that parseTitle can compare them with normalized
            // words directly.
            normalized.add(TextNormalizer.normalize(term));
        }
        normalizedTerms = normalized;
        // Built from the normalized list, so the prefixes are taken after normalization and not
        // from the raw terms.
        ArrayList prefixes = new ArrayList<>(ListFactory.sizeOrDefault(normalizedTerms, 10));
        for (String term : (ArrayList<String>) normalizedTerms) {
            prefixes.add(StringUtils.takeChars(3, term));
        }
        termPrefixes = ListUtils.toSet(prefixes);
        stopTerms = ListUtils.toSet(Constants.stopTermList);
        Iterable boundaries = Constants.boundaryTermList;
        ArrayList boundaryList = new ArrayList<>(ListFactory.sizeOrDefault(boundaries, 10));
        for (CharSequence term : (Iterable<CharSequence>) boundaries) {
            boundaryList.add(TextNormalizer.normalize(term));
        }
        // Boundary terms are normalized the same way as the main terms before isReleaseToken
        // checks normalized keys against them.
        boundaryTerms = ListUtils.toSet(boundaryList);
        Pair3[] pairs = new Pair3[4];
        Regex squarePattern = new Regex("");
        Regex roundPattern = new Regex("");
        Regex curlyPattern = new Regex("");
        Regex barPattern = new Regex("");
        Character square = '[';
        pairs[0] = new Pair3(squarePattern, square);
        Character round = '(';
        pairs[1] = new Pair3(roundPattern, round);
        Character curly = '{';
        pairs[2] = new Pair3(curlyPattern, curly);
        Character bar = '|';
        pairs[3] = new Pair3(barPattern, bar);
        bracketPairs = ListFactory.listOf(pairs);
        titlePrefixes = ListUtils.toSet(PrefixWordLists.titlePrefixes);
        yearPattern = new Regex("");
        seasonPattern = new Regex("");
        episodePattern = new Regex("");
        partPattern = new Regex("");
        separatorWords = ListUtils.toSet(Constants.separatorWordList);
        Iterable qualityNames = Constants.qualityNames;
        // The map capacity is computed from the entry count and then raised to at least 16.
        int capacity = MapUtils.mapCapacity(ListFactory.sizeOrDefault(qualityNames, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        for (Pair3 entry : (Iterable<Pair3>) qualityNames) {
            String name = (String) entry.first;
            String value = (String) entry.second;
            Pair3 quality;
            // Two special values give a null quality with flag true or false; any other value must
            // name a VideoQuality constant, since valueOf throws IllegalArgumentException on an
            // unknown name and would fail class initialization.
            if (Equality.areEqual(value, "")) {
                quality = new Pair3(null, Boolean.TRUE);
            } else if (Equality.areEqual(value, "")) {
                quality = new Pair3(null, Boolean.FALSE);
            } else {
                quality = new Pair3(VideoQuality.valueOf(value), Boolean.FALSE);
            }
            map.put(name, quality);
        }
        qualityByName = map;
        resolutionPattern = new Regex("");
        lettersPattern = new Regex("");
        editionPattern = new Regex("");
    }

    /**
     * Returns the cleaned title and metadata; language, when non-null, always becomes the reported
     * language, and otherwise a detected code, then fallbackLanguage, then "INT" is used.
     * knownGroups is dereferenced on some paths, so callers should pass an empty set instead of
     * null. detectPrefix turns on all language and group prefix detection.
     */
    public static final ParsedTitle parseTitle(String title, Set knownGroups, String language, String fallbackLanguage, boolean detectPrefix) {
        String text = title;
        String effectiveLanguage = language;
        BooleanHolder strippedFlag = new BooleanHolder();
        // strippedFlag starts true when the raw title contains U+24BC.
        strippedFlag.value = StringUtils.containsChar(title, '\u24bc');
        BooleanHolder numberedFlag = new BooleanHolder();
        // The two replacements are repeated until a pass changes nothing, so layered escapes
        // collapse fully; each pass is compared with its input to stop the loop.
        if (StringUtils.containsChar(title, '\\')) {
            while (true) {
                String replaced = NumberParser2.replaceAll(NumberParser2.replaceAll(text, "", ""), "", "");
                if (replaced.equals(text)) {
                    break;
                }
                text = replaced;
            }
        }
        // Replace subscript characters that sit between two letters
        LinkedHashMap subscripts = TextUtils2.subscripts;
        // The outer loop only searches for a first mapped character; once one is found, a single
        // full pass rewrites the string and the loop exits.
        int i = 0;
        while (i < text.length()) {
            if (!subscripts.containsKey(text.charAt(i))) {
                i++;
                continue;
            }
            StringBuilder sb = new StringBuilder(text);
            int length = text.length() - 1;
            // The first and last characters are never replaced, because each candidate needs a
            // letter on both sides.
            for (int i2 = 1; i2 < length; i2++) {
                // Neighbours are read from the original text, not the builder, so a replacement
                // earlier in the pass never changes the neighbour test for a later position.
                Character ch = (Character) subscripts.get(text.charAt(i2));
                if (ch != null) {
                    char charValue = ch;
                    char charAt = text.charAt(i2 - 1);
                    char charAt2 = text.charAt(i2 + 1);
                    if (Character.isLetter(charAt) && Character.isLetter(charAt2)) {
                        // The mapped character is upper-cased only when both neighbours are upper
                        // case; with neighbours 'A' and 'B' it is upper-cased, with 'a' and 'B' it
                        // stays as mapped.
                        if (Character.isUpperCase(charAt) && Character.isUpperCase(charAt2)) {
                            charValue = Character.toUpperCase(charValue);
                        }
                        sb.setCharAt(i2, charValue);
                    }
                }
            }
            text = sb.toString();
            break;
        }
        // Splits superscript-style tags out of the text; the returned flag and each extracted tag
        // can set the numbered flag, and tags are also scanned for quality later.
        SplitResult extractTags = TextUtils2.extractTags(text, SuperscriptTagMatcher.INSTANCE, QualityOrTierTagFunction.instance);
        List tags = (List) extractTags.tags;
        if (extractTags.flagged) {
            numberedFlag.value = true;
        }
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            String tag = TextNormalizer.normalize((String) it.next());
            // Tags are normalized before the lookups, so the sets must hold normalized forms.
            if (ignoredWords.contains(tag)) {
                strippedFlag.value = true;
            }
            if (isNumberedWord(tag)) {
                numberedFlag.value = true;
            }
        }
        // Superscripts and emoji are normalized after tag extraction, so the tags above are seen
        // in their raw form.
        String replaceEmoji = TextUtils2.replaceEmoji(TextUtils2.normalizeSuperscripts((String) extractTags.text));
        String code;
        if (detectPrefix) {
            String stripped = TextUtils2.stripMarkers(replaceEmoji);
            // Records whether stripping markers shortened the text; only then is parseCodePrefix
            // tried further down.
            boolean changed = stripped.length() != replaceEmoji.length();
            PrefixMatch filterContext = PrefixRules.parseSeparatedTitle(stripped, false);
            if (filterContext != null) {
                String rest = (String) filterContext.remainder;
                code = (String) filterContext.code;
                // A separated-title match is accepted only when it yields a code and leaves a
                // remainder with content after trimming decorations, so the title can never shrink
                // to nothing here.
                if (code != null && TextUtils2.trimDecorations(rest).length() > 0) {
                    stripped = rest;
                } else {
                    code = null;
                }
            } else {
                code = null;
            }
            // This path runs only when no code was found yet, the text contains ':' and a language
            // was requested.
            if (code == null && StringUtils.containsChar(stripped, ':')) {
                // A "prefix: title" form whose prefix maps to the requested language
                Pair3 languagePrefix = null;
                if (language != null) {
                    MatchResult match = PrefixRules.numberRegex.find(stripped, 0);
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        String prefix = (String) match.getGroupValues().get(1);
                        // The captured prefix must not be an excluded upper-case word and must map
                        // through lookupRegion to exactly the requested language.
                        if (!PrefixRules.uppercaseExcludes.contains(prefix) && Equality.areEqual(CountryCodes2.lookupRegion(prefix), language)) {
                            MatchGroup secondGroup = groups.get(2);
                            String second = secondGroup != null ? secondGroup.getValue() : null;
                            MatchGroup thirdGroup = groups.get(3);
                            String third = thirdGroup != null ? thirdGroup.getValue() : null;
                            if (second == null) {
                                // When group 2 did not take part, group 3 stands in for it, and an
                                // empty string is used when neither did.
                                second = third == null ? "" : third;
                            }
                            String key = TextNormalizer.normalize(second);
                            boolean known = bracketWords.contains(key) || Dictionaries.tagWords.contains(key);
                            // A match with group 3 present is taken only when the key is a known
                            // bracket or tag word.
                            if (third == null || known) {
                                // getLast is inclusive, so adding 1 starts the remainder just
                                // after the matched prefix.
                                String substring = stripped.substring(match.getRange().getLast() + 1);
                                ArrayList words = EventKeywords.splitWords((String) splitTokens(substring, false).text);
                                // With no words after the prefix, languagePrefix stays null and
                                // the prefix is not removed.
                                if (!words.isEmpty()) {
                                    boolean singleWord = false;
                                    if (words.size() == 1) {
                                        CharSequence charSequence = (CharSequence) words.get(0);
                                        singleWord = true;
                                        for (int i3 = 0; i3 < charSequence.length(); i3++) {
                                            if (!Character.isLetter(charSequence.charAt(i3))) {
                                                singleWord = false;
                                                break;
                                            }
                                        }
                                    }
                                    // A known key followed by exactly one all-letter word is
                                    // accepted at once.
                                    boolean accept = known && singleWord;
                                    if (!accept) {
                                        // Otherwise a word counts as soon as its first non-digit
                                        // character is found and the whole word is not a known
                                        // event keyword; all-digit words never count. For the
                                        // words "12" and "Show", "12" is skipped and "Show"
                                        // accepts the prefix unless it is a keyword.
                                        for (String word : (ArrayList<String>) words) {
                                            for (int i4 = 0; i4 < word.length(); i4++) {
                                                if (!Character.isDigit(word.charAt(i4))) {
                                                    if (!EventKeywords.isKnownKeyword(word)) {
                                                        accept = true;
                                                    }
                                                    break;
                                                }
                                            }
                                            if (accept) {
                                                break;
                                            }
                                        }
                                    }
                                    languagePrefix = accept ? new Pair3(language, substring) : null;
                                }
                            }
                        }
                    }
                }
                if (languagePrefix != null) {
                    // The code becomes the requested language itself, and the text keeps only what
                    // follows the prefix.
                    code = (String) languagePrefix.first;
                    stripped = (String) languagePrefix.second;
                }
            }
            PrefixMatch codePrefix;
            // parseCodePrefix gets the marker-stripped text; its remainder, or the stripped text
            // when it is not used, replaces replaceEmoji.
            if (changed && code == null && (codePrefix = PrefixRules.parseCodePrefix(stripped)) != null) {
                code = (String) codePrefix.code;
                replaceEmoji = (String) codePrefix.remainder;
            } else {
                replaceEmoji = stripped;
            }
        } else {
            code = null;
        }
        String body = TextUtils2.normalizeSpacing(replaceEmoji);
        Object suffix;
        // A trailing suffix is looked for only when the body contains '|'.
        if (StringUtils.containsChar(body, '|')) {
            MatchResult match = seasonPattern.find(body, 0);
            if (match != null) {
                String head = body.substring(0, match.getRange().getFirst());
                // The classification uses the trimmed group 1, while the suffix stored later is
                // the untrimmed group.
                String tail = StringUtils.trim((String) match.getGroupValues().get(1)).toString();
                SuffixKind backup = SuffixKind.BACKUP;
                SuffixKind kind;
                classify: {
                    // An empty tail leaves kind null, so nothing is split off.
                    if (tail.length() != 0) {
                        MatchResult episode = episodePattern.matchEntire(tail);
                        if (episode != null) {
                            String word = TextNormalizer.normalize((CharSequence) episode.getGroupValues().get(1));
                            Object number = episode.getGroupValues().get(2);
                            // An episode-like tail whose normalized word plus number is a numbered
                            // word is classed BACKUP, which later sets the numbered flag.
                            if (isNumberedWord(new StringBuilder(word).append(number).toString())) {
                                kind = backup;
                                break classify;
                            }
                        }
                        boolean noise = Dictionaries.noisePattern.matches(tail);
                        // From here kind is NOISE unless a check below clears it: a noise pattern
                        // match, a part word from groupThreeWords, or an all-letter separator word
                        // keep NOISE.
                        kind = SuffixKind.NOISE;
                        if (!noise) {
                            MatchResult part = partPattern.matchEntire(tail);
                            if (part != null) {
                                String word = TextNormalizer.normalize((CharSequence) part.getGroupValues().get(1));
                                if (groupThreeWords.contains(word)) {
                                    break classify;
                                }
                            }
                            if (separatorWords.contains(TextNormalizer.normalize(tail))) {
                                boolean allLetters = true;
                                for (int i2 = 0; i2 < tail.length(); i2++) {
                                    if (!Character.isLetter(tail.charAt(i2))) {
                                        allLetters = false;
                                        break;
                                    }
                                }
                                if (allLetters) {
                                    break classify;
                                }
                            }
                            // As a last resort the tail stays NOISE only when splitTokens removed
                            // at least one quality tag and nothing else is left after trimming;
                            // otherwise kind becomes null.
                            TokenScan scan = splitTokens(tail, false);
                            if (scan.tagged) {
                                if (TextUtils2.trimDecorations((String) scan.text).length() != 0) {
                                    kind = null;
                                }
                            } else {
                                kind = null;
                            }
                        }
                    } else {
                        kind = null;
                    }
                }
                // The suffix is cut off only when the head keeps content after trimming
                // decorations, so a title made only of a suffix is left whole.
                if (kind != null && TextUtils2.trimDecorations(head).length() > 0) {
                    if (kind == backup) {
                        numberedFlag.value = true;
                    }
                    suffix = match.getGroupValues().get(1);
                    body = head;
                } else {
                    suffix = null;
                }
            } else {
                suffix = null;
            }
        } else {
            suffix = null;
        }
        // An explicit language is never overridden; with language, code and fallbackLanguage all
        // null the result is "INT".
        if (language == null) {
            if (code == null) {
                if (fallbackLanguage == null) {
                    effectiveLanguage = "INT";
                } else {
                    effectiveLanguage = fallbackLanguage;
                }
            } else {
                effectiveLanguage = code;
            }
        }
        // The group prefix is checked only with detectPrefix on and when the body has U+E000, '|'
        // or U+2022.
        if (detectPrefix && (StringUtils.containsChar(body, '\ue000') || StringUtils.containsChar(body, '|') || StringUtils.containsChar(body, '\u2022'))) {
            MatchResult match = prefixPattern.find(body, 0);
            if (match != null) {
                String prefix = (String) match.getGroupValues().get(1);
                String groupName = TextNormalizer.normalizeName(prefix);
                // The prefix and its match are removed when it is a known event keyword or its
                // normalizeName form is in knownGroups.
                if (EventKeywords.isKnownKeyword(prefix) || knownGroups.contains(groupName)) {
                    body = body.substring(match.getRange().getLast() + 1);
                }
            }
        }
        // U+E000 is turned into a space only after the group prefix check, which relies on it
        // still being present.
        String working = body.replace('\ue000', ' ');
        boolean hasIgnored = false;
        // A substring pre-check over all ignored words avoids running the suffix patterns on most
        // titles.
        for (Object word : ignoredWords) {
            if (StringUtils.containsText(working, (String) word, true)) {
                hasIgnored = true;
                break;
            }
        }
        MatchResult suffixMatch = null;
        if (hasIgnored) {
            suffixMatch = suffixPattern.find(working, 0);
            // A suffix match only counts when its group 1 normalizes to an ignored word.
            if (suffixMatch != null && !ignoredWords.contains(TextNormalizer.normalize((CharSequence) suffixMatch.getGroupValues().get(1)))) {
                suffixMatch = null;
            }
        }
        if (suffixMatch != null) {
            strippedFlag.value = true;
            // removeRange drops exactly the matched range, which is inclusive at both ends.
            working = StringsKt.removeRange(working, suffixMatch.getRange()).toString();
        } else if (hasIgnored) {
            // When no suffix match counted, a second pattern looks for an ignored word elsewhere,
            // and on success everything from that match on is dropped.
            MatchResult spaced = spacePattern.find(working, 0);
            if (spaced != null && ignoredWords.contains(TextNormalizer.normalize((CharSequence) spaced.getGroupValues().get(1)))) {
                String word = (String) spaced.getGroupValues().get(1);
                String before = working.substring(0, spaced.getRange().getFirst());
                String spacePart = StringUtils.substringAt(' ', before, before);
                String lastPart = StringUtils.substringAt('\t', spacePart, spacePart);
                // Upper-case marker not preceded by any source word
                boolean upperWithoutSource = false;
                // With detectPrefix on, an all-upper-case ignored word with no source word among
                // the words before it is also enough to cut.
                if (detectPrefix) {
                    boolean allUpper = true;
                    for (int i7 = 0; i7 < word.length(); i7++) {
                        if (!Character.isUpperCase(word.charAt(i7))) {
                            allUpper = false;
                            break;
                        }
                    }
                    if (allUpper) {
                        upperWithoutSource = true;
                        for (Object beforeWord : EventKeywords.splitWords(before)) {
                            if (sourceWords.contains((String) beforeWord)) {
                                upperWithoutSource = false;
                                break;
                            }
                        }
                    }
                }
                boolean proceed = false;
                // Cutting is also allowed when any known group is itself an ignored word, or when
                // lastPart maps to a non-null quality.
                for (Object group : knownGroups) {
                    if (ignoredWords.contains((String) group)) {
                        proceed = true;
                        break;
                    }
                }
                if (!proceed) {
                    Pair3 lookupToken = lookupQuality(lastPart);
                    proceed = (lookupToken != null ? (VideoQuality) lookupToken.first : null) != null || upperWithoutSource;
                }
                // The cut is made only if the text before the match keeps content after pattern
                // replacement, token scanning and decoration trimming.
                if (proceed && TextUtils2.trimDecorations((String) splitTokens(emptyPattern.replace(before, " "), false).text).length() > 0) {
                    strippedFlag.value = true;
                    working = before;
                }
            }
        }
        // These holders are shared by applyTokens and the bracket callback: the first non-null
        // quality stored wins, so the '|' suffix is scanned first, then brackets, then extracted
        // tags, then the remaining text.
        Holder2 detectedQuality = new Holder2();
        BooleanHolder scanFlag = new BooleanHolder();
        String suffixText = (String) suffix;
        if (suffixText != null) {
            applyTokens(detectedQuality, scanFlag, suffixText);
        }
        for (Pair3 pair : (List<Pair3>) bracketPairs) {
            Regex pattern = (Regex) pair.first;
            char bracket = (Character) pair.second;
            // The bar pattern runs only when the text has at least two '|' characters, found by
            // comparing the first and last index.
            if (StringUtils.indexOf(working, bracket, 0, 6) >= 0
                    && (bracket != '|' || StringUtils.indexOf(working, '|', 0, 6) != StringUtils.lastIndexOf(working, '|', 0, 6))) {
                // The callback gets the same flag and quality holders, so bracket contents can set
                // stripped, numbered, quality and scan results while being replaced.
                working = pattern.replace(working, new ActionDispatcher4(strippedFlag, numberedFlag, effectiveLanguage, detectedQuality, scanFlag, (byte) 6));
            }
        }
        // Drop known terms, also ones split over two words
        String withoutTerms = null;
        boolean hasTerm = false;
        for (Object prefix : termPrefixes) {
            if (StringUtils.containsText(working, (String) prefix, true)) {
                hasTerm = true;
                break;
            }
        }
        // The text is split into parts only when some term prefix occurs in it.
        if (hasTerm) {
            List parts = StringUtils.split(working, new char[]{}, 6);
            ArrayList kept = new ArrayList<>(parts.size());
            boolean removed = false;
            int index = 0;
            while (index < parts.size()) {
                String part = TextNormalizer.normalize((CharSequence) parts.get(index));
                // Empty normalized parts are always kept, and a part that is itself a term is
                // dropped.
                if (part.length() <= 0 || !normalizedTerms.contains(part)) {
                    int next;
                    if (part.length() <= 0 || (next = index + 1) >= parts.size()
                            || !normalizedTerms.contains(part.concat(TextNormalizer.normalize((CharSequence) parts.get(next))))) {
                        kept.add(parts.get(index));
                        index++;
                        continue;
                    }
                    index += 2;
                } else {
                    index++;
                }
                removed = true;
            }
            if (removed) {
                // The kept parts are re-joined with single spaces only when something was removed,
                // so spacing is otherwise left untouched.
                withoutTerms = ListUtils.joinToString(kept, " ", null, null, null, 62);
            }
        }
        if (withoutTerms != null) {
            strippedFlag.value = true;
            working = withoutTerms;
        }
        // Extracted tags are scanned after the brackets, so a bracket quality takes priority over
        // a tag quality.
        for (String tag : (List<String>) tags) {
            applyTokens(detectedQuality, scanFlag, tag);
        }
        List workingWords = StringUtils.split(working, new char[]{}, 6);
        // Scans from the end to find the last non-empty part as a trailing tag candidate.
        ListIterator wordIterator = workingWords.listIterator(workingWords.size());
        Object lastWord = null;
        while (wordIterator.hasPrevious()) {
            Object candidate = wordIterator.previous();
            if (((String) candidate).length() > 0) {
                lastWord = candidate;
                break;
            }
        }
        String trailingTag = (String) lastWord;
        // With mergeDigits on, digit-led tokens after the first can be merged as letter suffixes
        // by splitTokens.
        TokenScan scan = splitTokens(working, true);
        String scanned = (String) scan.text;
        // The trailing tag is reported only when it has no '-' or '_', maps to a non-null quality,
        // and no longer ends the scanned text, so it was removed by the scan.
        if (trailingTag != null && !StringUtils.containsChar(trailingTag, '-') && !StringUtils.containsChar(trailingTag, '_')) {
            Pair3 lookupToken = lookupQuality(trailingTag);
            if ((lookupToken != null ? (VideoQuality) lookupToken.first : null) == null
                    || NumberParser2.endsWith(StringUtils.trimEnd(scanned).toString(), trailingTag, false)) {
                trailingTag = null;
            }
        } else {
            trailingTag = null;
        }
        if (detectedQuality.value == null) {
            detectedQuality.value = (VideoQuality) scan.quality;
        }
        // The scan flag only ever turns on, never off.
        scanFlag.value = scanFlag.value || scan.flagged;
        ArrayList nonEmpty = new ArrayList<>();
        for (Object part : StringUtils.split(scanned, new char[]{}, 6)) {
            if (((String) part).length() > 0) {
                nonEmpty.add(part);
            }
        }
        ArrayList titleWords = new ArrayList<>(nonEmpty);
        // A numbered last word is removed only when at least two words remain, so a one-word title
        // is never emptied.
        if (titleWords.size() > 1 && isNumberedWord(TextNormalizer.normalize((CharSequence) ListUtils.last(titleWords)))) {
            numberedFlag.value = true;
            titleWords.remove(titleWords.size() - 1);
        }
        if (titleWords.size() >= 3) {
            CharSequence firstWord = (CharSequence) titleWords.get(0);
            // Every character of the first word must be an upper-case letter; any digit or
            // lower-case letter ends the check.
            boolean allUpper = true;
            for (int i3 = 0; i3 < firstWord.length(); i3++) {
                char charAt = firstWord.charAt(i3);
                if (!Character.isLetter(charAt) || Character.isLowerCase(charAt)) {
                    allUpper = false;
                    break;
                }
            }
            if (allUpper) {
                String key = TextNormalizer.normalize((CharSequence) titleWords.get(0));
                if (groupOneWords.contains(key)) {
                    String joined = ListUtils.joinToString(titleWords, " ", null, null, null, 62);
                    MatchOptions options = MatchOptions.DEFAULT;
                    Pair3 found = NameIndex.findMatch(joined, options);
                    String matched;
                    // The first word is dropped unless NameIndex finds a match containing a space
                    // that hasMatch confirms, so it stays when it appears to start a multi-word
                    // known name.
                    if (found == null || (matched = (String) found.first) == null || !StringUtils.containsChar(matched, ' ') || !NameIndex.hasMatch(matched, options)) {
                        titleWords.remove(0);
                    }
                }
            }
        }
        // Word count is checked again here because the first word may already have been removed.
        if (titleWords.size() >= 3) {
            String key = TextNormalizer.normalize((CharSequence) ListUtils.last(titleWords));
            if (groupTwoWords.contains(key)) {
                titleWords.remove(titleWords.size() - 1);
            }
        }
        String joined = ListUtils.joinToString(titleWords, " ", null, null, null, 62);
        String result = TextUtils2.trimDecorations(joined);
        String trimmedEnd = StringUtils.trimEnd(joined).toString();
        // The dot case runs only when the title is non-empty, its trimmed end has '.', and it does
        // not end with the literal string checked here.
        if (result.length() != 0 && StringUtils.endsWithChar(trimmedEnd, '.') && !NumberParser2.endsWith(trimmedEnd, "", false)) {
            String withoutDot = StringUtils.dropLast(1, trimmedEnd);
            // It also needs a letter before the dot and decoration trimming to give the same
            // result with or without that dot, so the dot was the only thing trimmed off.
            if (withoutDot.length() != 0 && Character.isLetter(StringUtils.lastChar(withoutDot)) && TextUtils2.trimDecorations(withoutDot).equals(result)) {
                String lastPart = StringUtils.substringAt(' ', result, result);
                String lower = lastPart.toLowerCase(Locale.ROOT);
                // A last part found in titlePrefixes, compared in lower case, gets the fixed
                // string appended.
                if (!titlePrefixes.contains(lower)) {
                    if (StringUtils.containsChar(lastPart, '.')) {
                        // Only initials such as single letters between dots
                        boolean initials = true;
                        // A last part containing dots gets the fixed string appended only when
                        // every piece from the split is a single letter.
                        for (String piece : (List<String>) StringUtils.split(lastPart, new char[]{}, 6)) {
                            if (piece.length() != 1 || !Character.isLetter(piece.charAt(0))) {
                                initials = false;
                                break;
                            }
                        }
                        if (initials) {
                            result = result.concat("");
                        }
                    }
                } else {
                    result = result.concat("");
                }
            }
        }
        // The result carries the title, the detected code (not effectiveLanguage), the first
        // quality found, and the three accumulated flags plus the trailing tag.
        return new ParsedTitle(result, code, (VideoQuality) detectedQuality.value, scanFlag.value, strippedFlag.value, numberedFlag.value, trailingTag);
    }

    /**
     * Runs splitTokens on one text and merges its results: the quality holder is filled only if
     * still empty, and the flag is OR-ed in.
     */
    public static final void applyTokens(Holder2 quality, BooleanHolder flag, String text) {
        TokenScan scan = splitTokens(text, false);
        if (quality.value == null) {
            quality.value = (VideoQuality) scan.quality;
        }
        flag.value = flag.value || scan.flagged;
    }

    public static final boolean isAsciiAlphanumeric(int codePoint) {
        // Tests the ranges '0'-'9', 'a'-'z' and 'A'-'Z'; 'Z' (90) is inside, '[' (91) is not.
        return 48 <= codePoint && codePoint < 58 || 97 <= codePoint && codePoint < 123 || 65 <= codePoint && codePoint < 91;
    }

    /**
     * A word counts when it is itself a numbered word, or when it ends in one or two ASCII digits
     * and the rest is a numbered word; if "x" is listed then "x12" counts but "x123" does not.
     */
    public static final boolean isNumberedWord(String word) {
        if (Dictionaries.numberedWords.contains(word)) {
            return true;
        }
        // Strip trailing digits
        int index = word.length() - 1;
        // ':' is the character after '9', so the loop strips only ASCII digits from the end.
        while (index >= 0 && '0' <= word.charAt(index) && word.charAt(index) < ':') {
            index--;
        }
        String stem = word.subSequence(0, index + 1).toString();
        // Only one or two stripped digits are allowed; a word with no trailing digits has a stem
        // of the same length and fails this test.
        if (stem.length() < word.length() && word.length() - stem.length() <= 2) {
            if (Dictionaries.numberedWords.contains(stem)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isGroupedScript(int codePoint) {
        // The script is looked up in ScriptMappings by ordinal; only entries 1 through 5 count,
        // and any other entry gives false.
        Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
        int mapped;
        if (script == null) {
            mapped = -1;
        } else {
            mapped = ScriptMappings.$SwitchMap$java$lang$Character$UnicodeScript[script.ordinal()];
        }
        return mapped == 1 || mapped == 2 || mapped == 3 || mapped == 4 || mapped == 5;
    }

    /**
     * True when a text has nothing but tags: blank text is true, and text with ';' is split and
     * each part must pass the same test recursively.
     */
    public static final boolean isOnlyTags(String text) {
        String trimmed = StringUtils.trim(text).toString();
        if (trimmed.length() != 0) {
            if (StringUtils.containsChar(trimmed, ';')) {
                for (Object part : StringUtils.split(trimmed, new char[]{}, 6)) {
                    if (!isOnlyTags((String) part)) {
                        return false;
                    }
                }
                return true;
            }
            String key = TextNormalizer.normalize(trimmed);
            // A trimmed part passes when its normalized form is a tag or numbered word, or it
            // matches the tag or year pattern, or lookupRegion finds a region for it.
            if (Dictionaries.tagWords.contains(key) || isNumberedWord(key) || Dictionaries.tagPattern.matches(trimmed)
                    || yearPattern.matches(trimmed) || CountryCodes2.lookupRegion(trimmed) != null) {
                return true;
            }
            // Otherwise it passes only when splitTokens removed at least one quality tag and
            // nothing else remains.
            TokenScan scan = splitTokens(trimmed, false);
            if (scan.tagged) {
                if (TextUtils2.trimDecorations((String) scan.text).length() == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Tries the raw word in the quality table first, then the normalized form in the table or
     * among bracket words; a word that normalizes to empty is false unless the raw lookup
     * succeeded.
     */
    public static final boolean isQualityWord(String word) {
        if (lookupQuality(word) == null) {
            String key = TextNormalizer.normalize(word);
            if (key.length() <= 0 || lookupQuality(key) == null && !bracketWords.contains(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the normalized word is non-empty and is found by any of the quality, tag, ignored,
     * numbered, bracket, stop or boundary checks; the quality lookup is tried on both raw and
     * normalized forms.
     */
    public static final boolean isReleaseToken(String word) {
        String key = TextNormalizer.normalize(word);
        return key.length() != 0 && (lookupQuality(word) != null || lookupQuality(key) != null || Dictionaries.numericTagPattern.matches(key)
                || Dictionaries.tagWords.contains(key) || ignoredWords.contains(key) || isNumberedWord(key) || bracketWords.contains(key)
                || stopTerms.contains(key) || boundaryTerms.contains(key));
    }

    /**
     * Rebuilds the text with quality tokens removed, joined by single spaces, and returns it with
     * the first quality found, the OR of entry flags, and whether any tag was removed.
     */
    public static final TokenScan splitTokens(String text, boolean mergeDigits) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean flagged = false;
        boolean tagged = false;
        VideoQuality quality = null;
        tokens:
        for (String token : (List<String>) StringUtils.split(text, new char[]{}, 6)) {
            if (token.length() == 0) {
                continue;
            }
            MatchResult letters;
            // Digit-led merging applies only with mergeDigits on and when some output already
            // exists, so a first token is never merged.
            if (mergeDigits && builder.length() > 0 && Character.isDigit(token.charAt(0))) {
                letters = lettersPattern.matchEntire(token);
            } else {
                letters = null;
            }
            if (letters == null) {
                // Tokens like "a/b" where every part is a quality token
                boolean allQualities = false;
                List slashParts = null;
                // A token with '/' whose two or more parts are all quality names is removed
                // entirely, and each part's quality and flag are recorded.
                if (StringUtils.containsChar(token, '/')) {
                    slashParts = StringUtils.split(token, new char[]{}, 6);
                    if (slashParts.size() >= 2) {
                        allQualities = true;
                        for (String part : (List<String>) slashParts) {
                            if (part.length() <= 0 || lookupQuality(part) == null) {
                                allQualities = false;
                                break;
                            }
                        }
                    }
                }
                if (allQualities) {
                    for (String part : (List<String>) slashParts) {
                        Pair3 entry = lookupQuality(part);
                        if (quality == null) {
                            quality = (VideoQuality) entry.first;
                        }
                        flagged = flagged || (Boolean) entry.second;
                    }
                    tagged = true;
                    continue;
                }
                List pieces;
                // Tokens without '-' or '_' stay a single piece; the others are split by
                // editionPattern.
                if (!StringUtils.containsChar(token, '-') && !StringUtils.containsChar(token, '_')) {
                    pieces = ListFactory.listOfSingle(token);
                } else {
                    pieces = editionPattern.split(token, 0);
                }
                boolean wide = false;
                for (String piece : (List<String>) pieces) {
                    for (int i = 0; i < piece.length(); i++) {
                        // Any character at or above U+2E80 marks the pieces for script-boundary
                        // splitting.
                        if (piece.charAt(i) >= '\u2e80') {
                            wide = true;
                            break;
                        }
                    }
                    if (wide) {
                        break;
                    }
                }
                if (wide) {
                    // Split where an ASCII letter or digit meets another script
                    ArrayList split = new ArrayList<>(pieces.size() + 2);
                    for (String piece : (List<String>) pieces) {
                        int position = 0;
                        int start = 0;
                        while (position < piece.length()) {
                            int codePoint = piece.codePointAt(position);
                            // Stepping by charCount keeps surrogate pairs together, so a split
                            // never falls inside a code point.
                            position = Character.charCount(codePoint) + position;
                            if (position < piece.length()) {
                                int nextCodePoint = piece.codePointAt(position);
                                // A cut is made between two code points only when isGroupedScript
                                // differs for them and at least one is an ASCII letter or digit.
                                if (isGroupedScript(codePoint) != isGroupedScript(nextCodePoint)
                                        && (isAsciiAlphanumeric(codePoint) || isAsciiAlphanumeric(nextCodePoint))) {
                                    split.add(piece.substring(start, position));
                                    start = position;
                                }
                            }
                        }
                        split.add(piece.substring(start));
                    }
                    pieces = split;
                }
                for (String piece : (List<String>) pieces) {
                    // The token is rewritten only when one of its pieces, other than the two
                    // literal strings compared here, is a quality name; otherwise it is kept
                    // unchanged below.
                    if (!Equality.areEqual(piece, "") && !Equality.areEqual(piece, "") && lookupQuality(piece) != null) {
                        StringBuilder rebuilt = new StringBuilder();
                        boolean afterTag = false;
                        for (String current : (List<String>) pieces) {
                            if (!Equality.areEqual(current, "") && !Equality.areEqual(current, "")) {
                                Pair3 entry = lookupQuality(current);
                                if (entry != null) {
                                    if (quality == null) {
                                        quality = (VideoQuality) entry.first;
                                    }
                                    flagged = flagged || (Boolean) entry.second;
                                    // A '-' or '_' left at the end of the rebuilt text before a
                                    // removed tag is dropped, so no dangling separator remains.
                                    if (rebuilt.length() > 0
                                            && (StringUtils.lastChar(rebuilt) == '-' || StringUtils.lastChar(rebuilt) == '_')) {
                                        rebuilt.setLength(rebuilt.length() - 1);
                                    }
                                    tagged = true;
                                    afterTag = true;
                                    continue;
                                }
                                rebuilt.append(current);
                            } else if (!afterTag && rebuilt.length() > 0) {
                                rebuilt.append(current);
                            }
                            afterTag = false;
                        }
                        // A token made only of quality pieces adds nothing to the output.
                        if (rebuilt.length() > 0) {
                            if (builder.length() > 0) {
                                builder.append(' ');
                            }
                            builder.append(rebuilt);
                        }
                        continue tokens;
                    }
                }
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(token);
                continue;
            }
            if (quality == null) {
                // For a merged token, the quality comes from the token minus its first character,
                // and only if none was found before.
                Pair3 entry = lookupQuality(token.substring(1));
                if (entry != null) {
                    quality = (VideoQuality) entry.first;
                } else {
                    quality = null;
                }
            }
            // The leading space is always safe here because merging needs a non-empty builder.
            builder.append(' ');
            builder.append((String) letters.getGroupValues().get(1));
            tagged = true;
        }
        return new TokenScan(builder.toString(), quality, flagged, tagged);
    }

    /**
     * Looks up the lower-cased token first; failing that, a digit-led token matching the numeric
     * tag pattern gives (null, false), and a resolution match gives a quality with flag false. Any
     * other token gives null.
     */
    public static final Pair3 lookupQuality(String token) {
        String key = token.toLowerCase(Locale.ROOT);
        Pair3 entry = (Pair3) qualityByName.get(key);
        if (entry != null) {
            return entry;
        }
        Pair3 result = null;
        if (token.length() != 0 && Character.isDigit(token.charAt(0))) {
            // The pattern tests use the original token, not the lower-cased key.
            if (Dictionaries.numericTagPattern.matches(token)) {
                return new Pair3(null, Boolean.FALSE);
            }
            MatchResult match = resolutionPattern.matchEntire(token);
            if (match != null) {
                int lines = Integer.parseInt((String) match.getGroupValues().get(1));
                VideoQuality quality;
                // Resolution lines map as 2160 or more to UHD, 1080 to 2159 to FHD, 577 to 1079 to
                // HD and 576 or less to SD; 1440 gives FHD and 720 gives HD.
                if (lines >= 2160) {
                    quality = VideoQuality.UHD;
                } else if (lines >= 1080) {
                    quality = VideoQuality.FHD;
                } else {
                    VideoQuality hd = VideoQuality.HD;
                    quality = lines < 720 && lines <= 576 ? VideoQuality.SD : hd;
                }
                result = new Pair3(quality, Boolean.FALSE);
            }
        }
        return result;
    }

    /**
     * Picks the taggedWords entries whose comma-separated tag list has an element exactly equal to
     * tag, and returns their words as a set; a list "a,b" matches tag "b" but "ab" does not.
     */
    public static final Set wordsTaggedWith(String tag) {
        Iterable taggedWords = Constants.taggedWords;
        ArrayList matching = new ArrayList<>();
        for (Object item : taggedWords) {
            if (StringUtils.split((CharSequence) ((Pair3) item).second, new char[]{','}, 6).contains(tag)) {
                matching.add(item);
            }
        }
        ArrayList words = new ArrayList<>(ListFactory.sizeOrDefault(matching, 10));
        for (Pair3 entry : (ArrayList<Pair3>) matching) {
            words.add((String) entry.first);
        }
        return ListUtils.toSet(words);
    }
}
