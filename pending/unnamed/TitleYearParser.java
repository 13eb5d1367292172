/*
 * Turns a raw listing title into a cleaned title, an optional year, an optional VideoQuality, a
 * tag kept as a hint, an optional two-letter code and a display title, with parseTitle as the
 * entry point that calls the other helpers in a fixed order. Static initialisers first build
 * lookup sets and maps from QualityTagLists, LocaleTables, SubtitleLabels and
 * CountryLanguageTable, and the methods only read them afterwards. parseTitle peels layers off the
 * text one after another: a bracketed or trailing tag, leading tag lists, item numbers and codes,
 * years in brackets, pipes or at the end, dotted release names and quality words. Many of those
 * removals are kept only when non-separator text is left behind. buildCacheKey turns a result into
 * a lookup key made from its normalised title and year.
 */
package unnamed;

import kotlin.collections.IntIterator;

import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class TitleYearParser {

    /**
     * Matches an opening '[' or '(' and a closing ']' or ')' around 1 to 40 characters that
     * contain no bracket, with surrounding spaces excluded from group 1; the pair need not match,
     * so "(abc]" is accepted with group 1 "abc".
     */
    public static final Regex bracketPattern = new Regex("[\\[(]\\s*([^\\[\\]()]{1,40}?)\\s*[\\])]");
    public static final Regex letterRunPattern = new Regex("\\p{L}+");
    /**
     * First elements of the QualityTagLists.languageMappings pairs whose second element is "any";
     * findYearSpan checks these for bracketed content and for trailing words alike.
     */
    public static final Set anyTagCodes;
    /**
     * First elements of the languageMappings pairs whose second element is "bracketed";
     * findYearSpan accepts these only inside brackets, never as trailing words.
     */
    public static final Set bracketedTagCodes;

    static {
        // Two passes over the same mapping list, one per marker value, each filtering the pairs
        // and then keeping only their first elements as a set.
        Iterable languageMappings = QualityTagLists.languageMappings;
        ArrayList anyMappings = new ArrayList<>();
        for (Object element : languageMappings) {
            if (ObjectsUtil.areEqual(((Pair3) element).second, "any")) {
                anyMappings.add(element);
            }
        }
        ArrayList anyAliases = new ArrayList<>(ComposeUtilKt.sizeOrDefault(anyMappings, 10));
        for (Pair3 pair : (ArrayList<Pair3>) anyMappings) {
            anyAliases.add((String) pair.first);
        }
        anyTagCodes = CollectionUtils.toSet(anyAliases);
        Iterable languageMappings2 = QualityTagLists.languageMappings;
        ArrayList bracketedMappings = new ArrayList<>();
        for (Object element : languageMappings2) {
            if (ObjectsUtil.areEqual(((Pair3) element).second, "bracketed")) {
                bracketedMappings.add(element);
            }
        }
        ArrayList bracketedAliases = new ArrayList<>(ComposeUtilKt.sizeOrDefault(bracketedMappings, 10));
        for (Pair3 pair : (ArrayList<Pair3>) bracketedMappings) {
            bracketedAliases.add((String) pair.first);
        }
        bracketedTagCodes = CollectionUtils.toSet(bracketedAliases);
    }

    /**
     * Two to four letters or digits at the start followed by a dash, en dash, colon or pipe;
     * findLeadingCountrySpan accepts a match only when the normalised code is in uhdCodes.
     */
    public static final Regex codePrefixPattern = new Regex("^\\s*([\\p{L}\\p{N}]{2,4})\\s*[-\u2013:|]\\s*");
    /**
     * Group 1 holds a code of 2 to 5 letters inside square brackets, group 2 a bare code of 2 to 5
     * letters followed by a colon, pipe, bullet, star, dash or en dash; at most one of the two
     * groups is set.
     */
    public static final Regex bracketCodePattern = new Regex(
            "^\\s*(?:\\[\\s*(\\p{L}{2,5})\\s*]|(\\p{L}{2,5})\\s*[:|\u2022\u2726\\-\u2013])\\s*"
    );
    public static final Set englishLocaleTagCodes = CollectionUtils.toSet(LocaleTables.englishLocaleTags);
    /**
     * A run of letters or digits with an optional trailing '+', the token unit used by
     * collapseWhitespace and containsUnknownTag.
     */
    public static final Regex tokenPattern = new Regex("[\\p{L}\\p{N}]+\\+?");
    public static final Set uhdHdrCodes = CollectionUtils.toSet(QualityTagLists.uhdHdrKeywords);
    public static final Set multiSubCodes = CollectionUtils.toSet(QualityTagLists.multiSubKeywords);
    /**
     * Matches a leading dash-joined tag list such as "4K-NF-HDR - Title": an optional digit plus
     * K, a block of 2 to 4 capitals or 1 to 4 capitals with '+', then '-' segments of up to six
     * capitals or digits, and a dash with a space on at least one side before non-space text.
     */
    public static final Regex titlePrefixPattern = new Regex(
            "^\\s*((?:\\d[Kk]-)?(?:[A-Z]{2,4}|[A-Z]{1,4}\\+)(?:-[A-Z0-9]{1,6})*)(?:\\s+[-\u2013]\\s*|\\s*[-\u2013]\\s+)(?=\\S)"
    );
    /**
     * Three to twelve uppercase letters followed by a dash with spaces on both sides; parseTitle
     * uses it after splitTagList to drop a leading word that isTitleLike accepts.
     */
    public static final Regex uppercaseTitlePattern = new Regex("^\\s*(\\p{Lu}{3,12})\\s+[-\u2013]\\s+(?=\\S)");
    /**
     * A two-capital code in parentheses at the very end, read by parseCountryCode.
     */
    public static final Regex trailingCountryPattern = new Regex("\\s*\\(([A-Z]{2})\\)\\s*$");
    /**
     * Needs 18, 19 or 20 followed by at least three more digits, so five or more digits in all; a
     * four-digit year such as "(1999)" does not match, while "(20190)" does. The closing bracket
     * is optional.
     */
    public static final Regex yearBracketPattern = new Regex(
            "[\\[\\{(]\\s*(?:1[89]|20)\\d{3,}(?:\\s+[A-Za-z]{2,3})?\\s*[\\]\\})]?"
    );
    public static final Set uhdCodes = CollectionUtils.toSet(QualityTagLists.uhdKeywords);
    /**
     * Three leading "year CODE" forms tried in order: fully bracketed "(1999 XX)", an opening
     * bracket without a closing one before the text, and bare "1999 XX" followed by a star,
     * bullet, pipe or colon. Group 1 is the year, group 2 the two-capital code.
     */
    public static final List numberedTitlePatterns = ComposeUtilKt.listOfVarargs(
            new Regex[]{
                    new Regex("^\\s*[\\[(\\{]\\s*((?:1[89]|20)\\d\\d)\\s+([A-Z]{2})\\s*[\\])\\}]\\s*"),
                    new Regex("^\\s*[\\[\\{]\\s*((?:1[89]|20)\\d\\d)\\s+([A-Z]{2})\\s+(?=\\S)"),
                    new Regex("^\\s*((?:1[89]|20)\\d\\d)\\s+([A-Z]{2})\\s*[\u2726\u2022|:]\\s*(?=\\S)")
            }
    );
    /**
     * Despite the name these match at the start of the text: "[XX]", "|XX|" or "XX" followed by a
     * star, bullet or pipe, each needing non-space text after. stripTrailingTag tries them in this
     * order.
     */
    public static final List suffixCodePatterns = ComposeUtilKt.listOfVarargs(
            new Regex[]{
                    new Regex("^\\s*\\[\\s*([A-Z]{2})\\s*]\\s*(?:[:|\u2022\u2726\\-\u2013\u2014]\\s*)?(?=\\S)"),
                    new Regex("^\\s*\\|\\s*([A-Z]{2})\\s*\\|\\s*(?:[:|\u2022\u2726\\-\u2013\u2014]\\s*)?(?=\\S)"),
                    new Regex("^\\s*([A-Z]{2})\\s*[\u2726\u2022|]\\s*(?=\\S)")
            }
    );
    /**
     * A leading two-capital code followed by a colon or by a spaced dash, en dash or em dash; the
     * last-resort form in stripTrailingTag.
     */
    public static final Regex twoLetterCodePattern = new Regex("^\\s*([A-Z]{2})(?:\\s*:\\s*|\\s+[-\u2013\u2014]\\s+)(?=\\S)");
    public static final Set extendedCountryCodes = CollectionUtils.toSet(LocaleTables.extendedCountries);
    /**
     * A four-digit year from 1800 to 2099 in '[' or '(' with an optional 2 to 3 letter word after
     * it, then a closing bracket; group 2 holds that word.
     */
    public static final Regex bracketedYearPattern = new Regex(
            "[\\[(]\\s*((?:1[89]|20)\\d\\d)(?:\\s+([A-Za-z]{2,3}))?\\s*[\\])]"
    );
    /**
     * The whole string is just a bracketed year, closing brackets optional or repeated, as in
     * "(2001)" or "[2001]])".
     */
    public static final Regex parenYearPattern = new Regex("^\\s*[\\[(]\\s*((?:1[89]|20)\\d\\d)\\s*[\\])]*\\s*$");
    public static final Regex pipeYearPattern = new Regex("\\|\\s*((?:1[89]|20)\\d\\d)\\s*\\|");
    public static final Regex trailingYearPattern = new Regex("\\s*[\\[(]\\s*((?:1[89]|20)\\d\\d)\\s*$");
    public static final Regex dashYearPattern = new Regex("\\s+[-\u2013]\\s*((?:1[89]|20)\\d\\d)\\s*$");
    public static final Regex pipeTrailingYearPattern = new Regex("\\s*\\|\\s*((?:1[89]|20)\\d\\d)\\s*$");
    /**
     * A year joined by a dash or en dash directly to a preceding letter at the end, as in
     * "Name-1999"; the lookbehind keeps the letter in the title.
     */
    public static final Regex attachedYearPattern = new Regex("(?<=\\p{L})[-\u2013]((?:1[89]|20)\\d\\d)\\s*$");
    /**
     * Order matters: parseTitle takes the first pattern in this list that finds a match, so
     * parenthesised and bracketed tails win over pipes and the generic space, dash or
     * letter-attached tail at the end.
     */
    public static final List yearTailPatterns = ComposeUtilKt.listOfVarargs(new Regex[]{
            new Regex("\\s*\\(\\s*((?:1[89]|20)\\d\\d)\\s*\\)?\\s*$"),
            new Regex("\\s*\\[\\s*((?:1[89]|20)\\d\\d)\\s*]?\\s*$"),
            new Regex("\\s*\\|\\s*((?:1[89]|20)\\d\\d)\\s*\\|\\s*$"),
            pipeTrailingYearPattern,
            new Regex("(?:\\s+[-\u2013]\\s*|\\s+|(?<=\\p{L})[-\u2013])((?:1[89]|20)\\d\\d)\\s*$")
    });
    /**
     * releaseCodes and webSourceCodes mark where the title part of a dotted release name ends in
     * parseDottedTitle.
     */
    public static final Set releaseCodes = CollectionUtils.toSet(QualityTagLists.release);
    public static final Set webSourceCodes = CollectionUtils.toSet(QualityTagLists.webSource);
    /**
     * Maps each tag from QualityTagLists.resolutionMappings to VideoQuality.valueOf of its second
     * element; containsUnknownTag treats any token whose key is here as a known quality word.
     */
    public static final LinkedHashMap resolutionByTag;
    /**
     * Read in parseTitle with a lowercase hint, replacing the hint with the looked-up name when
     * one exists.
     */
    public static final Map countryNames;
    /**
     * Maps each first element of CountryLanguageTable.countryLanguages to the set of
     * comma-separated values in its second element; isTitleLike reads it by region code.
     */
    public static final LinkedHashMap tagCountryCodes;

    static {
        Iterable resolutionMappings = QualityTagLists.resolutionMappings;
        // Capacity is derived from the source size through ComposeHelpers.calculateCapacity and
        // raised to at least 16 before the insertion-ordered map is filled.
        int capacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(resolutionMappings, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap map = new LinkedHashMap<>(capacity);
        for (Pair3 pair : (Iterable<Pair3>) resolutionMappings) {
            map.put(pair.first, VideoQuality.valueOf((String) pair.second));
        }
        resolutionByTag = map;
        countryNames = ComposeHelpers.listToMap(SubtitleLabels.TR_LABELS);
        Iterable countryLanguages = CountryLanguageTable.countryLanguages;
        int capacity2 = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(countryLanguages, 10));
        if (capacity2 < 16) {
            capacity2 = 16;
        }
        LinkedHashMap map2 = new LinkedHashMap<>(capacity2);
        for (Pair3 pair : (Iterable<Pair3>) countryLanguages) {
            map2.put((String) pair.first, CollectionUtils.toSet(StringUtils.split((String) pair.second, new char[]{','}, 6)));
        }
        tagCountryCodes = map2;
    }

    public TitleYearParser() {
    }

    /**
     * Splits a trailing year off title, accepting it only when the same year appears in edgeInput
     * between whitespace with more words or a bracket after it and with the same normalised
     * prefix. Example: title "Movie Name 1999", edgeInput "Movie Name 1999 HD" gives cleaned
     * "Movie Name"; "1999" is found at 11 with spaces around it, " HD" starts with a letter, so
     * the pair ("Movie Name", 1999) is returned if normalize maps both prefixes to one key. Null
     * when the year is before 1900 or differs from originalYear.
     */
    public static Pair3 parseBracketedYear(String title, String edgeInput, int maxYear, Integer originalYear) {
        // The last space must sit after position 0, so a single word or text starting with the
        // only space is rejected.
        int index = StringUtils.lastIndexOf(StringUtils.trimEnd(title).toString(), ' ', 0, 6);
        if (index > 0) {
            String yearText = StringUtils.trim(title.substring(index + 1)).toString();
            if (isValidYear(maxYear, yearText)) {
                int year = Integer.parseInt(yearText);
                if (year >= 1900 && (originalYear == null || year == originalYear.intValue())) {
                    String cleaned = TitleUtils.trimTrailingSeparators(title.substring(0, index));
                    if (cleaned.length() != 0) {
                        String prefixKey = KClassUtils.normalize(cleaned);
                        int startIndex = edgeInput.length();
                        // Walk the year occurrences in the original text from the end
                        while (startIndex > 0) {
                            startIndex--;
                            // Searches backwards from just before the previous hit, so each
                            // occurrence of the year in edgeInput is tried from the end; a hit at
                            // position 0 or no hit ends the search with null.
                            startIndex = StringUtils.lastIndexOf(edgeInput, yearText, startIndex, 4);
                            if (startIndex <= 0) {
                                return null;
                            }
                            int endIndex = yearText.length() + startIndex;
                            if (AtomicHelper.isSpaceLike(edgeInput.charAt(startIndex - 1)) && endIndex < edgeInput.length()
                                    && AtomicHelper.isSpaceLike(edgeInput.charAt(endIndex))) {
                                String rest = edgeInput.substring(endIndex);
                                int i = 0;
                                // Skips separators after the year; only the first letter, digit,
                                // '[' or '(' decides, and an occurrence followed by nothing of
                                // that kind moves the search to an earlier occurrence.
                                while (i < rest.length()) {
                                    char c = rest.charAt(i);
                                    if (!Character.isLetterOrDigit(c) && c != '[' && c != '(') {
                                        i++;
                                        continue;
                                    }
                                    if (KClassUtils.normalize(edgeInput.substring(0, startIndex)).equals(prefixKey)) {
                                        return new Pair3(cleaned, Integer.valueOf(year));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Cleans rawTitle into a CleanTitle through a fixed sequence of strip steps, filling year and
     * quality from whichever step finds them first. The year falls back to explicitYear only when
     * that lies between 1888 and maxYear. options.splitTagPrefix, stripNumbering and
     * splitCountrySuffix switch the tag-list split, item-number removal and trailing code split on
     * or off.
     */
    public static CleanTitle parseTitle(String rawTitle, Integer explicitYear, int maxYear, ProviderOptions options) {
        boolean stripNumbering = options.stripNumbering;
        // Truncates first and turns non-breaking spaces into plain spaces so the whitespace checks
        // in later regexes and helpers see ordinary spaces.
        String replaced = TitleUtils.truncateTitle(rawTitle).replace('\u00a0', ' ');
        String title = StringUtils.trim(replaced).toString();
        String workText = TextNormalizer.normalizeSuperscripts(title);
        // When normalizeSuperscripts changed the text, the found tag is also mapped through
        // countryNames; otherwise it is kept as written.
        boolean normalizedUnchanged = workText.equals(title);
        Holder2 quality = new Holder2();
        // The tag is removed only when text other than separators remains; a title that is nothing
        // but the tag keeps it and gets no hint.
        Metadata2 tagSpan = findYearSpan(workText);
        String countryHint;
        if (tagSpan != null) {
            String leading = StringUtils.removeRange(workText, (IntRangeBase) tagSpan.range).toString();
            if (TitleUtils.trimTrailingSeparators(leading).length() > 0) {
                countryHint = TitleUtils.trimTrailingSeparators((String) tagSpan.value);
                if (countryHint.length() == 0) {
                    countryHint = null;
                } else if (!normalizedUnchanged) {
                    String lower = countryHint.toLowerCase(Locale.ROOT);
                    String resolvedName = (String) countryNames.get(lower);
                    if (resolvedName != null) {
                        countryHint = resolvedName;
                    }
                }
                workText = leading;
            } else {
                countryHint = null;
            }
        } else {
            countryHint = null;
        }

        // The holder collects the quality: the UHD checks up to stripBracketedNumber overwrite it,
        // while the dotted split, the leading code check, classifyStream and the second dotted
        // split fill it only while it is still null.
        VideoQuality uhd = VideoQuality.UHD;
        boolean numberingStripped;
        if (options.splitTagPrefix) {
            // With a leading tag list, any tag whose normalised form is in uhdCodes marks UHD and
            // the rest of the text becomes the title; a following uppercase word and dash are also
            // dropped when isTitleLike accepts them.
            TextValue tags = splitTagList(workText);
            if (tags != null) {
                ArrayList tagList = tags.items;
                if (!tagList.isEmpty()) {
                    Iterator tagsIt = tagList.iterator();
                    while (tagsIt.hasNext()) {
                        String tag = (String) tagsIt.next();
                        if (uhdCodes.contains(KClassUtils.normalize(tag))) {
                            quality.value = uhd;
                            break;
                        }
                    }
                }
                workText = tags.text;
                MatchResult prefixMatch = uppercaseTitlePattern.find(workText, 0);
                if (prefixMatch != null) {
                    String titleCandidate = workText.substring(prefixMatch.range().last + 1);
                    if (isTitleLike((String) ((ListView) prefixMatch.groupValues()).get(1), titleCandidate, tagList)) {
                        workText = titleCandidate;
                    }
                }
                numberingStripped = false;
            } else {
                String stripped;
                YearSplit numbered;
                // Without a tag list, a leading dash-joined code is removed only together with an
                // item number right after it; if either step fails the text stays unchanged.
                if (stripNumbering && (stripped = stripCodePrefix(workText)) != null
                        && (numbered = parseNumberedPrefix(stripped)) != null) {
                    workText = numbered.rest;
                    numberingStripped = true;
                } else {
                    numberingStripped = false;
                }
            }
        } else {
            numberingStripped = false;
        }
        // Numbering is tried again at several stages because earlier prefixes can hide it;
        // numberingStripped stops a second number from being removed once one has gone.
        if (stripNumbering && !numberingStripped) {
            YearSplit numbered = parseNumberedPrefix(workText);
            if (numbered != null) {
                workText = numbered.rest;
                numberingStripped = true;
            }
        }
        // A leading code in uhdCodes followed by a separator marks UHD and is cut out without
        // checking what remains.
        IntRangeBase codeSpan = findLeadingCountrySpan(workText);
        if (codeSpan != null) {
            quality.value = uhd;
            workText = StringUtils.removeRange(workText, codeSpan).toString();
        }
        if (stripNumbering && !numberingStripped) {
            String remainder = stripBracketedNumber(workText);
            if (remainder != null) {
                quality.value = uhd;
                workText = remainder;
            }
        }
        String text = stripEdgeTag(workText);
        YearSplit leadingYear = null;
        // The first pattern whose year passes isValidYear, whose code passes
        // StreamTypeDetector.isValidUrl and which leaves non-separator text wins; its year becomes
        // the result year.
        for (Object element : numberedTitlePatterns) {
            MatchResult match = ((Regex) element).find(text, 0);
            if (match == null) {
                continue;
            }
            String yearText = (String) ((ListView) match.groupValues()).get(1);
            String code = (String) ((ListView) match.groupValues()).get(2);
            if (!isValidYear(maxYear, yearText) || !StreamTypeDetector.isValidUrl(code)) {
                continue;
            }
            String rest = text.substring(match.range().last + 1);
            if (TitleUtils.trimTrailingSeparators(rest).length() > 0) {
                leadingYear = new YearSplit(Integer.parseInt(yearText), rest);
                break;
            }
        }
        Integer year;
        boolean leadingYearFound;
        if (leadingYear != null) {
            year = leadingYear.year;
            text = leadingYear.rest;
            leadingYearFound = true;
        } else {
            leadingYearFound = false;
            year = null;
        }
        // A leading code is stripped only when no leading year was found, since a leading year
        // match has already consumed its code.
        if (!leadingYearFound) {
            String withoutCode = stripTrailingTag(text);
            if (withoutCode != null) {
                text = withoutCode;
            }
        }
        if (stripNumbering && !numberingStripped) {
            YearSplit numbered = parseNumberedPrefix(text);
            if (numbered != null) {
                text = numbered.rest;
            }
        }
        // Removes only five-or-more-digit bracketed numbers, and only when non-separator text
        // would remain.
        MatchResult bracketYearMatch = yearBracketPattern.find(text, 0);
        if (bracketYearMatch != null) {
            String newText = StringUtils.removeRange(text, bracketYearMatch.range()).toString();
            if (TitleUtils.trimTrailingSeparators(newText).length() > 0) {
                text = newText;
            }
        }
        // Snapshot before bracket removal, used later as the second text parseBracketedYear checks
        // a trailing year against.
        String strippedText = TitleUtils.trimTrailingSeparators(text);
        // Every bracketPattern match goes through MatchReplacer; the rewritten text is kept only
        // if it differs and still holds non-separator text.
        String withoutBrackets = bracketPattern.replace(text, new MatchReplacer((byte) 11));
        if (!ObjectsUtil.areEqual(withoutBrackets, text) && TitleUtils.trimTrailingSeparators(withoutBrackets).length() > 0) {
            text = withoutBrackets;
        }

        // Keeps the last bracketed year that passes isValidYear, so in "A (1999) B (2005)" the
        // 2005 match is used.
        MatchIterator yearMatches = new MatchIterator(Regex.findAll(bracketedYearPattern, text));
        Object lastValidYear = null;
        while (yearMatches.hasNext()) {
            Object candidate = yearMatches.next();
            if (isValidYear(maxYear, (String) ((ListView) ((MatchResult) candidate).groupValues()).get(1))) {
                lastValidYear = candidate;
            }
        }
        MatchResult lastValid = (MatchResult) lastValidYear;
        if (lastValid != null) {
            int bracketYear = Integer.parseInt((String) ((ListView) lastValid.groupValues()).get(1));
            // Also swallow closing brackets after the year that have no opening partner
            int end;
            // Extends the removal over closing brackets with no partner, counted over the whole
            // text. Example: in "Title (1999))" the match ends at the first ')', the next ')' is
            // seen, closing count 2 is greater than opening count 1, so it is removed as well.
            for (end = lastValid.range().last + 1; end < text.length(); end++) {
                char c = text.charAt(end);
                if (c != ')') {
                    if (c != ']') {
                        break;
                    }
                    int closing = 0;
                    for (int k = 0; k < text.length(); k++) {
                        if (text.charAt(k) == ']') {
                            closing++;
                        }
                    }
                    int opening = 0;
                    for (int k = 0; k < text.length(); k++) {
                        if (text.charAt(k) == '[') {
                            opening++;
                        }
                    }
                    if (closing <= opening) {
                        break;
                    }
                } else {
                    int closing = 0;
                    for (int k = 0; k < text.length(); k++) {
                        if (text.charAt(k) == ')') {
                            closing++;
                        }
                    }
                    int opening = 0;
                    for (int k = 0; k < text.length(); k++) {
                        if (text.charAt(k) == '(') {
                            opening++;
                        }
                    }
                    if (closing <= opening) {
                        break;
                    }
                }
            }
            String candidate = StringUtils.removeRange(text, lastValid.range().first, end).toString();
            // The removal is kept only if the rest still holds a token that is not a resolution
            // tag; a year found at the start of the text keeps priority over this bracketed one.
            if (containsUnknownTag(candidate)) {
                if (year == null) {
                    year = bracketYear;
                }
                lastValid.groups.get(2);
                text = candidate;
            }
        }
        // Fallback when no year yet: the last valid "|1999|" whose removal leaves an unknown
        // token.
        if (year == null) {
            MatchIterator pipeMatches = new MatchIterator(Regex.findAll(pipeYearPattern, text));
            Object lastValidPipe = null;
            while (pipeMatches.hasNext()) {
                Object candidate = pipeMatches.next();
                if (isValidYear(maxYear, (String) ((ListView) ((MatchResult) candidate).groupValues()).get(1))) {
                    lastValidPipe = candidate;
                }
            }
            MatchResult lastPipe = (MatchResult) lastValidPipe;
            if (lastPipe != null) {
                String candidate = StringUtils.removeRange(text, lastPipe.range()).toString();
                if (containsUnknownTag(candidate)) {
                    year = Integer.parseInt((String) ((ListView) lastPipe.groupValues()).get(1));
                    text = candidate;
                }
            }
        }
        // Next fallback: an unclosed "(1999" or "[1999" at the end, cut only if the text before it
        // holds an unknown token.
        if (year == null) {
            MatchResult matchTrailing = trailingYearPattern.find(text, 0);
            if (matchTrailing != null && isValidYear(maxYear, (String) ((ListView) matchTrailing.groupValues()).get(1))) {
                String candidate = text.substring(0, matchTrailing.range().first);
                if (containsUnknownTag(candidate)) {
                    year = Integer.parseInt((String) ((ListView) matchTrailing.groupValues()).get(1));
                    text = candidate;
                }
            }
        }

        // A dotted or underscored release name such as "Some.Movie.1999.1080p" is rebuilt into
        // spaced words; its year and quality are only used when nothing earlier set them.
        TitleYearCandidate split = parseDottedTitle(maxYear, StringUtils.trim(text).toString());
        boolean splitYearParsed;
        if (split != null) {
            text = (String) split.title;
            if (year == null) {
                year = (Integer) split.year;
            }
            if (quality.value == null) {
                quality.value = (VideoQuality) split.quality;
            }
            splitYearParsed = true;
        } else {
            splitYearParsed = false;
        }
        // Snapshot after the dotted split, the first text parseBracketedYear checks against.
        String splitTitle = TitleUtils.trimTrailingSeparators(text);
        IntRangeBase leadingCodeSpan = findLeadingCountrySpan(text);
        if (leadingCodeSpan != null) {
            if (quality.value == null) {
                quality.value = uhd;
            }
            text = StringUtils.removeRange(text, leadingCodeSpan).toString();
        }
        // Removes quality words through collapseWhitespace with a QualityMarker bound to the
        // quality holder, then trims separators; this cleaned text is what classifyStream
        // receives.
        String cleaned = TitleUtils.trimTrailingSeparators(collapseWhitespace(text, new QualityMarker(quality, (byte) 6)));
        // Only a ParseSuccess is used: its non-empty entry name replaces the cleaned title and its
        // quality fills a still-empty quality; any other outcome keeps the cleaned title.
        ParseOutcome parseOutcome = StreamTypeDetector.classifyStream(new VideoEntry(cleaned, null, null, null, "live", null,
                null, null, null, 0L, 0, null, null, null, false, null, null, 129516), false, false);
        ParseSuccess success;
        if (parseOutcome instanceof ParseSuccess) {
            success = (ParseSuccess) parseOutcome;
        } else {
            success = null;
        }
        NormalisedEntry entry;
        if (success != null) {
            entry = success.entry;
        } else {
            entry = null;
        }
        String keyTitle;
        if (entry != null) {
            keyTitle = entry.name;
            if (keyTitle != null) {
                if (keyTitle.length() <= 0) {
                    keyTitle = null;
                }
                if (keyTitle == null) {
                    keyTitle = cleaned;
                }
            } else {
                keyTitle = cleaned;
            }
        } else {
            keyTitle = cleaned;
        }
        if (quality.value == null) {
            quality.value = entry != null ? entry.quality : null;
        }
        // The dotted split is retried on the classified title only if it did not succeed on the
        // earlier text, so a title is never split twice.
        if (!splitYearParsed) {
            TitleYearCandidate dotSplit = parseDottedTitle(maxYear, keyTitle);
            if (dotSplit != null) {
                keyTitle = (String) dotSplit.title;
                if (year == null) {
                    year = (Integer) dotSplit.year;
                }
                if (quality.value == null) {
                    quality.value = (VideoQuality) dotSplit.quality;
                }
            }
        }
        Integer validExplicitYear;
        if (explicitYear != null) {
            int value = explicitYear.intValue();
            // An explicit year outside 1888 to maxYear is ignored, both as fallback year and as
            // the required year in parseBracketedYear.
            if (1888 <= value && value <= maxYear) {
                validExplicitYear = explicitYear;
            } else {
                validExplicitYear = null;
            }
        } else {
            validExplicitYear = null;
        }
        if (year != null) {
            int yearValue = year.intValue();
            String stripped = TitleUtils.trimTrailingSeparators(keyTitle);
            // Drop repeated trailing copies of the known year
            do {
                keyTitle = stripped;
                MatchResult trailingMatch = null;
                for (Object pattern : yearTailPatterns) {
                    trailingMatch = ((Regex) pattern).find(keyTitle, 0);
                    if (trailingMatch != null) {
                        break;
                    }
                }
                Integer trailingYear;
                if (trailingMatch == null
                        || (trailingYear = NumberParsing.toIntOrNull((String) ((ListView) trailingMatch.groupValues()).get(1))) == null
                        || trailingYear.intValue() != yearValue) {
                    break;
                }
                stripped = TitleUtils.trimTrailingSeparators(keyTitle.substring(0, trailingMatch.range().first));
            } while (stripped.length() != 0);
        } else {
            // With no year yet, trailing forms are tried in order: spaced dash, pipe, then dash
            // attached to a letter; each needs a valid year and a non-empty title before it.
            MatchResult dashMatch = dashYearPattern.find(keyTitle, 0);
            String before;
            Pair3 parsedPair;
            if (dashMatch != null && (before = TitleUtils.trimTrailingSeparators(keyTitle.substring(0, dashMatch.range().first))).length() > 0
                    && isValidYear(maxYear, (String) ((ListView) dashMatch.groupValues()).get(1))) {
                parsedPair = new Pair3(before, Integer.parseInt((String) ((ListView) dashMatch.groupValues()).get(1)));
            } else {
                MatchResult pipeMatch = pipeTrailingYearPattern.find(keyTitle, 0);
                if (pipeMatch != null && (before = TitleUtils.trimTrailingSeparators(keyTitle.substring(0, pipeMatch.range().first))).length() > 0
                        && isValidYear(maxYear, (String) ((ListView) pipeMatch.groupValues()).get(1))) {
                    parsedPair = new Pair3(before, Integer.parseInt((String) ((ListView) pipeMatch.groupValues()).get(1)));
                } else {
                    MatchResult attachedMatch = attachedYearPattern.find(keyTitle, 0);
                    if (attachedMatch != null && (before = TitleUtils.trimTrailingSeparators(keyTitle.substring(0, attachedMatch.range().first))).length() > 0
                            && isValidYear(maxYear, (String) ((ListView) attachedMatch.groupValues()).get(1))) {
                        parsedPair = new Pair3(before, Integer.parseInt((String) ((ListView) attachedMatch.groupValues()).get(1)));
                    } else {
                        parsedPair = null;
                    }
                }
            }
            // Last attempt: a bare trailing year accepted only if it also sat between words in
            // either snapshot, first splitTitle, then strippedText.
            if (parsedPair == null) {
                parsedPair = parseBracketedYear(keyTitle, splitTitle, maxYear, validExplicitYear);
                if (parsedPair == null) {
                    parsedPair = parseBracketedYear(keyTitle, strippedText, maxYear, validExplicitYear);
                }
            }
            if (parsedPair != null) {
                keyTitle = (String) parsedPair.first;
                year = ((Number) parsedPair.second).intValue();
            }
        }
        String usedTitle = TitleUtils.trimTrailingSeparators(keyTitle);
        // A title that is only a bracketed year, such as "(2001)", becomes the bare "2001" while
        // the year stays null.
        if (year == null) {
            MatchResult yearOnly = parenYearPattern.matchEntire(usedTitle);
            if (yearOnly != null) {
                String yearText = (String) ((ListView) yearOnly.groupValues()).get(1);
                if (isValidYear(maxYear, yearText)) {
                    usedTitle = yearText;
                }
            }
        }
        // If every step emptied the title, the trimmed input title is used instead.
        if (usedTitle.length() == 0) {
            usedTitle = TitleUtils.trimTrailingSeparators(title);
        }
        // The display title is built before the trailing code split, so it keeps a "(XX)" suffix
        // that usedTitle may lose; a hint is appended in parentheses or stands alone when the
        // title is empty.
        String displayTitle = countryHint != null
                ? usedTitle.length() == 0 ? countryHint : usedTitle + " (" + countryHint + ")"
                : usedTitle;
        String countryCode;
        if (options.splitCountrySuffix) {
            Pair3 codePair = parseCountryCode(usedTitle);
            if (codePair != null) {
                usedTitle = (String) codePair.first;
                countryCode = (String) codePair.second;
            } else {
                countryCode = null;
            }
        } else {
            countryCode = null;
        }
        if (countryHint != null) {
            if (usedTitle.length() == 0) {
                usedTitle = countryHint;
            } else {
                usedTitle = usedTitle + " (" + countryHint + ")";
            }
        }
        return new CleanTitle(usedTitle, year == null ? validExplicitYear : year, (VideoQuality) quality.value, countryHint,
                countryCode, displayTitle);
    }

    /**
     * Splits a space-free name joined by dots or underscores into title words, year and quality;
     * the more frequent separator is used and dots win a tie. Example with maxYear 2025 and
     * "Movie" not in releaseCodes: "Some.Movie.1999.1080p" has tokens [Some, Movie, 1999, 1080p],
     * three letter words, first tag at index 2, so it gives "Some Movie", year 1999, and the
     * quality of the first tag token found in resolutionByTag. Null for empty input, any space, no
     * separator, or fewer than two non-empty tokens.
     */
    public static TitleYearCandidate parseDottedTitle(int maxYear, String rawTitle) {
        int length = rawTitle.length();
        Integer year = null;
        if (length != 0) {
            for (int i = 0; i < rawTitle.length(); i++) {
                if (AtomicHelper.isSpaceLike(rawTitle.charAt(i))) {
                    return null;
                }
            }
            int dotCount = 0;
            for (int i = 0; i < rawTitle.length(); i++) {
                if (rawTitle.charAt(i) == '.') {
                    dotCount++;
                }
            }
            int underscoreCount = 0;
            for (int i = 0; i < rawTitle.length(); i++) {
                if (rawTitle.charAt(i) == '_') {
                    underscoreCount++;
                }
            }
            if (dotCount == 0 && underscoreCount == 0) {
                return null;
            }
            char separator = dotCount >= underscoreCount ? '.' : '_';
            int separatorCount = separator == '.' ? dotCount : underscoreCount;
            Iterable parts = StringUtils.split(rawTitle, new char[]{separator}, 6);
            ArrayList tokens = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    tokens.add(part);
                }
            }
            if (tokens.size() >= 2 && !tokens.isEmpty()) {
                // The body runs once, for the first token holding a letter; when no token holds
                // one the method returns null.
                for (String token : (ArrayList<String>) tokens) {
                    for (int c = 0; c < token.length(); c++) {
                        if (Character.isLetter(token.charAt(c))) {
                            // Tokens of two or more characters that contain a letter
                            int wordCount;
                            if (tokens.isEmpty()) {
                                wordCount = 0;
                            } else {
                                wordCount = 0;
                                for (String other : (ArrayList<String>) tokens) {
                                    if (other.length() >= 2) {
                                        for (int j = 0; j < other.length(); j++) {
                                            if (Character.isLetter(other.charAt(j))) {
                                                if (++wordCount < 0) {
                                                    ComposeUtilKt.throwCountOverflow();
                                                    throw null;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // First token that is a year, a release code or a web source
                            Iterator indices = Ranges.until(1, tokens.size()).iterator();
                            Object tagIndex;
                            String lower;
                            String beforeDash;
                            do {
                                if (!((IntProgressionIterator) indices).hasNext) {
                                    tagIndex = null;
                                    break;
                                }
                                tagIndex = ((IntIterator) indices).next();
                                String part = (String) tokens.get(((Number) tagIndex).intValue());
                                if (isValidYear(maxYear, part)) {
                                    break;
                                }
                                Locale locale = Locale.ROOT;
                                lower = HashUtils.lowercaseWith(locale, part, locale);
                                if (releaseCodes.contains(lower)) {
                                    break;
                                }
                                beforeDash = StringUtils.substringBefore('-', lower, lower);
                            } while (beforeDash.equals(lower) || !webSourceCodes.contains(beforeDash));
                            Integer firstTagIndex = (Integer) tagIndex;
                            boolean hasTag = firstTagIndex != null;
                            check: {
                                // Dotted names pass without a tag when there are at least two
                                // dots, at least two letter words and fewer single-character
                                // tokens than tokens minus one; otherwise a tag and one letter
                                // word are required. Underscore names need two underscores and two
                                // words, or a tag with one word.
                                if (separator == '.') {
                                    if (separatorCount >= 2 && wordCount >= 2) {
                                        int singleCharCount;
                                        if (tokens.isEmpty()) {
                                            singleCharCount = 0;
                                        } else {
                                            singleCharCount = 0;
                                            for (String part : (ArrayList<String>) tokens) {
                                                if (part.length() == 1 && ++singleCharCount < 0) {
                                                    ComposeUtilKt.throwCountOverflow();
                                                    throw null;
                                                }
                                            }
                                        }
                                        if (singleCharCount < tokens.size() - 1) {
                                            break check;
                                        }
                                    }
                                    if (!hasTag || wordCount < 1) {
                                        return null;
                                    }
                                } else if ((separatorCount < 2 || wordCount < 2) && (!hasTag || wordCount < 1)) {
                                    return null;
                                }
                            }
                            List titleTokens;
                            if (firstTagIndex != null) {
                                titleTokens = tokens.subList(0, firstTagIndex);
                            } else {
                                titleTokens = tokens;
                            }
                            if (!titleTokens.isEmpty()) {
                                VideoQuality quality;
                                if (firstTagIndex != null) {
                                    int index = firstTagIndex;
                                    int size = tokens.size();
                                    quality = null;
                                    // Scans from the tag to the end: the first valid year is kept,
                                    // and quality comes from the first token whose lowercase part
                                    // before any '-' is in resolutionByTag.
                                    for (; index < size; index++) {
                                        String part = (String) tokens.get(index);
                                        if (year == null && isValidYear(maxYear, part)) {
                                            year = Integer.parseInt(part);
                                        }
                                        if (quality == null) {
                                            String partLower = part.toLowerCase(Locale.ROOT);
                                            String key = StringUtils.substringBefore('-', partLower, partLower);
                                            quality = (VideoQuality) resolutionByTag.get(key);
                                        }
                                    }
                                } else {
                                    quality = null;
                                }
                                return new TitleYearCandidate(CollectionUtils.joinToString(titleTokens, " ", null, null, null, 62),
                                        year, quality);
                            }
                            return null;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Finds a tag to split off: first the earliest bracketed group whose strict-normalised content
     * is in anyTagCodes or bracketedTagCodes, returning its range and inner text. Otherwise, if
     * the text ends in letters, it tries the last three, two, then one letter runs as a trailing
     * tag from anyTagCodes. Null if neither succeeds.
     */
    public static Metadata2 findYearSpan(String title) {
        MatchIterator matches = new MatchIterator(Regex.findAll(bracketPattern, title));
        while (matches.hasNext()) {
            MatchResult match = (MatchResult) matches.next();
            String inner = (String) ((ListView) match.groupValues()).get(1);
            String normalized = KClassUtils.normalizeStrict(inner);
            if (anyTagCodes.contains(normalized) || bracketedTagCodes.contains(normalized)) {
                return new Metadata2(match.range(), inner);
            }
        }
        int length = StringUtils.trimEnd(title).toString().length();
        List runs = SequenceUtils.toList(Regex.findAll(letterRunPattern, title));
        // Otherwise look for a tag made of the last one to three words
        if (!runs.isEmpty() && ((MatchResult) CollectionUtils.last(runs)).range().last + 1 == length) {
            // Longest tail first, so a three-word tag is preferred over a shorter one inside it;
            // the runs of a tail may be separated only by whitespace or '-'.
            tails: for (int count = Math.min(3, runs.size()); count > 0; count--) {
                List tail = runs.subList(runs.size() - count, runs.size());
                List neighbours = CollectionUtils.zipWithNext(tail);
                if (!neighbours.isEmpty()) {
                    gaps: for (Pair3 pair : (List<Pair3>) neighbours) {
                        MatchResult current = (MatchResult) pair.first;
                        MatchResult next = (MatchResult) pair.second;
                        String between = title.substring(current.range().last + 1, next.range().first);
                        if (between.length() > 0) {
                            int i = 0;
                            while (true) {
                                if (i >= between.length()) {
                                    continue gaps;
                                }
                                char c = between.charAt(i);
                                if (!AtomicHelper.isSpaceLike(c) && c != '-') {
                                    break;
                                }
                                i++;
                            }
                        }
                        continue tails;
                    }
                }
                int start = ((MatchResult) CollectionUtils.first(tail)).range().first;
                int before = start - 1;
                Character previous;
                if (before >= 0 && before < title.length()) {
                    previous = title.charAt(before);
                } else {
                    previous = null;
                }
                // The tag must start the text or follow whitespace, '-' or an en dash; the
                // returned range then begins at that separator so it is removed too, and it
                // reaches the end of the untrimmed text.
                if (previous == null || AtomicHelper.isSpaceLike(previous) || previous.charValue() == '-'
                        || previous.charValue() == '\u2013') {
                    String suffix = title.substring(start, length);
                    if (anyTagCodes.contains(KClassUtils.normalizeStrict(suffix))) {
                        return new Metadata2(new IntRangeBase(previous != null ? before : start, title.length() - 1, 1), suffix);
                    }
                }
            }
        }
        return null;
    }

    /**
     * True as soon as a token, after quality words are removed, is not a key of resolutionByTag.
     * Example: "Movie 1080p" is true because of "Movie"; a text of only resolution tags, or an
     * empty text, is false.
     */
    public static boolean containsUnknownTag(String text) {
        String stripped = collapseWhitespace(text, new ItemFilterStrategy((byte) 25));
        MatchIterator tokens = new MatchIterator(Regex.findAll(tokenPattern, stripped));
        while (tokens.hasNext()) {
            String key = KClassUtils.toKey(((MatchResult) tokens.next()).value());
            if (!resolutionByTag.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A value counts as a year only with exactly four characters parsing to an int from 1888 to
     * maxYear; "1999" passes with maxYear 2025, "1887" and "99" do not.
     */
    public static boolean isValidYear(int maxYear, String value) {
        if (value.length() == 4) {
            Number number = NumberParsing.toIntOrNull(10, value);
            if (number != null) {
                int year = number.intValue();
                if (1888 <= year && year <= maxYear) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Range of a leading codePrefixPattern match, separator included, only when the normalised
     * code is in uhdCodes.
     */
    public static IntRangeBase findLeadingCountrySpan(String text) {
        MatchResult match = codePrefixPattern.find(text, 0);
        if (match != null) {
            String code = KClassUtils.normalize((CharSequence) ((ListView) match.groupValues()).get(1));
            if (uhdCodes.contains(code)) {
                return match.range();
            }
        }
        return null;
    }

    /**
     * Reads a leading item number of one to three digits above zero, so "2024 Title" and "0.
     * Title" are rejected. Accepted forms: "12) Title", "3. Title" or "3., Title" with a dot and
     * then space, "7 - Title" with a dash followed by space, and "1.Some.Name" where the first
     * word has two dots and a later run of two letters. The rest must contain a letter or digit
     * and is returned with the number.
     */
    public static YearSplit parseNumberedPrefix(String text) {
        String s = StringUtils.trim(text).toString();
        int length = s.length();
        if (length >= 3) {
            int index = 0;
            int digits = 0;
            int number = 0;
            for (; digits < length; digits++) {
                char c = s.charAt(digits);
                if ('0' > c || c >= ':' || digits >= 4) {
                    break;
                }
                number = number * 10 + (s.charAt(digits) - 48);
            }
            if (digits != 0 && digits <= 3 && number > 0 && digits < length) {
                char c = s.charAt(digits);
                int start;
                found: {
                    if (c != ')') {
                        if (c != ',' && c != '.') {
                            // After the digits only spaces may come before the dash, and the dash
                            // must be followed by space; "5 Title" and "7-Title" both give null.
                            if (c != '-' && c != '\u2013' && !AtomicHelper.isSpaceLike(c)) {
                                return null;
                            }
                            while (digits < length) {
                                if (AtomicHelper.isSpaceLike(s.charAt(digits))) {
                                    digits++;
                                    continue;
                                }
                                if (s.charAt(digits) != '-' && s.charAt(digits) != '\u2013') {
                                    return null;
                                }
                                start = digits + 1;
                                if (start < length && AtomicHelper.isSpaceLike(s.charAt(start))) {
                                    while (start < length && AtomicHelper.isSpaceLike(s.charAt(start))) {
                                        start++;
                                    }
                                    break found;
                                }
                                return null;
                            }
                            return null;
                        }
                        boolean hasDot = false;
                        for (start = digits; start < length && (s.charAt(start) == '.' || s.charAt(start) == ','); start++) {
                            if (s.charAt(start) == '.') {
                                hasDot = true;
                            }
                        }
                        if (!hasDot) {
                            return null;
                        }
                        if (start >= length || !AtomicHelper.isSpaceLike(s.charAt(start))) {
                            // "1.Title.Name" style: needs a dotted first word with a run of letters
                            if (start == digits + 1 && c == '.') {
                                int firstSpace = 0;
                                while (true) {
                                    if (firstSpace >= s.length()) {
                                        firstSpace = -1;
                                        break;
                                    }
                                    if (AtomicHelper.isSpaceLike(s.charAt(firstSpace))) {
                                        break;
                                    }
                                    firstSpace++;
                                }
                                String firstWord = s.substring(0, firstSpace < 0 ? length : firstSpace);
                                int dots = 0;
                                for (int i = 0; i < firstWord.length(); i++) {
                                    if (firstWord.charAt(i) == '.') {
                                        dots++;
                                    }
                                }
                                if (dots >= 2) {
                                    String rest = firstWord.substring(start);
                                    int run = 0;
                                    for (int i = 0; i < rest.length(); i++) {
                                        if (Character.isLetter(rest.charAt(i))) {
                                            if (++run >= 2) {
                                                break found;
                                            }
                                        } else {
                                            run = 0;
                                        }
                                    }
                                }
                                return null;
                            }
                            return null;
                        }
                        while (start < length && AtomicHelper.isSpaceLike(s.charAt(start))) {
                            start++;
                        }
                    } else {
                        start = digits + 1;
                        if (start >= length || !AtomicHelper.isSpaceLike(s.charAt(start))) {
                            return null;
                        }
                        while (start < length && AtomicHelper.isSpaceLike(s.charAt(start))) {
                            start++;
                        }
                    }
                }
                if (start < length) {
                    String rest = s.substring(start);
                    for (; index < rest.length(); index++) {
                        if (Character.isLetterOrDigit(rest.charAt(index))) {
                            return new YearSplit(number, rest);
                        }
                    }
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Removes a leading uhdCodes span, a bracketed code, an edge language tag and a leading
     * two-letter code, then parses an item number, but only if at least one of these removals
     * changed the text.
     */
    public static YearSplit parseNumberedAfterStrip(String text) {
        IntRangeBase span = findLeadingCountrySpan(text);
        String current;
        if (span != null) {
            current = StringUtils.removeRange(text, span).toString();
        } else {
            current = text;
        }
        String withoutBracket = stripBracketedNumber(current);
        String stripped = stripEdgeTag(withoutBracket != null ? withoutBracket : current);
        String withoutCode = stripTrailingTag(stripped);
        if (withoutCode != null) {
            stripped = withoutCode;
        }
        if (!stripped.equals(text)) {
            return parseNumberedPrefix(stripped);
        }
        return null;
    }

    /**
     * Decides whether a leading uppercase word is a name to drop. When normalised and at least
     * three characters long it may map to codes in CountryCodes.codesByName; then, if a tag gives
     * a region code with no language for it, the word counts only if a region code from
     * tagCountryCodes is among those codes and the tail has an unknown token. Without such a
     * region, or when only lookupCountry knows the word, the tail just needs a letter.
     */
    public static boolean isTitleLike(String name, String tail, ArrayList tags) {
        String cleanedTail = collapseWhitespace(tail, new ItemFilterStrategy((byte) 24));
        String key = KClassUtils.normalize(name);
        int length = key.length();
        Set knownCodes = Sets.EMPTY;
        Set codes;
        if (length < 3 || (codes = (Set) ((Map) CountryCodes.codesByName.getValue()).get(key)) == null) {
            codes = knownCodes;
        }
        if (!((Collection) codes).isEmpty()) {
            String region = null;
            Iterator tagsIt = tags.iterator();
            while (tagsIt.hasNext()) {
                String tag = (String) tagsIt.next();
                if (TagChecks.isCountryTag(tag)) {
                    String code = CountryCodes.countryCodeOf(tag);
                    if (code != null && LanguageLookup.fromCode(code) == null) {
                        region = code;
                        break;
                    }
                }
            }
            if (region != null) {
                Set regionCodes = (Set) tagCountryCodes.get(region);
                if (regionCodes != null) {
                    knownCodes = regionCodes;
                }
                Iterable candidates = (Iterable) codes;
                if (candidates instanceof Collection && ((Collection) candidates).isEmpty()) {
                    return false;
                }
                for (Object candidate : candidates) {
                    if (knownCodes.contains((String) candidate)) {
                        return containsUnknownTag(tail);
                    }
                }
                return false;
            }
            for (int i = 0; i < cleanedTail.length(); i++) {
                if (Character.isLetter(cleanedTail.charAt(i))) {
                    return true;
                }
            }
            return false;
        }
        if (CountryCodes.lookupCountry(name) != null) {
            for (int i = 0; i < cleanedTail.length(); i++) {
                if (Character.isLetter(cleanedTail.charAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Splits a leading titlePrefixPattern match on '-' into non-empty tags, returning them with
     * the text after the separator; null when that text holds no letter or digit.
     */
    public static TextValue splitTagList(String text) {
        MatchResult match = titlePrefixPattern.find(text, 0);
        if (match != null) {
            String rest = text.substring(match.range().last + 1);
            for (int i = 0; i < rest.length(); i++) {
                if (Character.isLetterOrDigit(rest.charAt(i))) {
                    Iterable parts = StringUtils.split((CharSequence) ((ListView) match.groupValues()).get(1), new char[]{'-'}, 6);
                    ArrayList tags = new ArrayList<>();
                    for (Object part : parts) {
                        if (((String) part).length() > 0) {
                            tags.add(part);
                        }
                    }
                    return new TextValue(tags, rest, (byte) 2);
                }
            }
        }
        return null;
    }

    /**
     * Removes a leading "(CODE)" or "[CODE]" whose normalised inside is in uhdCodes, with the
     * closing bracket at index 2 to 12. One separator directly after it is skipped, otherwise a
     * space must follow. Example: "(XYZ)-Title" returns "Title" when "XYZ" normalises into
     * uhdCodes; a bracket that ends the text gives null.
     */
    public static String stripBracketedNumber(String text) {
        String s = StringUtils.trimStart(text).toString();
        if (s.length() >= 4) {
            char open = s.charAt(0);
            char close;
            if (open != '(') {
                if (open != '[') {
                    return null;
                }
                close = ']';
            } else {
                close = ')';
            }
            int closeIndex = StringUtils.indexOf(s, close, 1, 4);
            if (closeIndex >= 2 && closeIndex <= 12) {
                String code = KClassUtils.normalize(s.substring(1, closeIndex));
                if (uhdCodes.contains(code)) {
                    int pos = closeIndex + 1;
                    if (pos < s.length()) {
                        char next = s.charAt(pos);
                        if (next != '-' && next != '\u2013' && next != ':' && next != '|'
                                && next != '\u2022' && next != '\u2726') {
                            if (!AtomicHelper.isSpaceLike(next)) {
                                return null;
                            }
                        } else {
                            pos = closeIndex + 2;
                        }
                        while (pos < s.length() && AtomicHelper.isSpaceLike(s.charAt(pos))) {
                            pos++;
                        }
                        if (pos < s.length()) {
                            return s.substring(pos);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Despite the name this removes a leading code: the first of suffixCodePatterns whose code
     * passes StreamTypeDetector.isValidUrl and leaves non-separator text, else a
     * twoLetterCodePattern code that is not in extendedCountryCodes. Null when nothing is removed.
     */
    public static String stripTrailingTag(String text) {
        for (Regex pattern : (List<Regex>) suffixCodePatterns) {
            MatchResult match = pattern.find(text, 0);
            if (match != null && StreamTypeDetector.isValidUrl((String) ((ListView) match.groupValues()).get(1))) {
                String rest = text.substring(match.range().last + 1);
                if (TitleUtils.trimTrailingSeparators(rest).length() > 0) {
                    return rest;
                }
            }
        }
        MatchResult match = twoLetterCodePattern.find(text, 0);
        if (match != null) {
            String code = (String) ((ListView) match.groupValues()).get(1);
            if (!extendedCountryCodes.contains(code) && StreamTypeDetector.isValidUrl(code)) {
                String rest = text.substring(match.range().last + 1);
                if (TitleUtils.trimTrailingSeparators(rest).length() > 0) {
                    return rest;
                }
            }
        }
        return null;
    }

    /**
     * Removes a leading code of 2 to 4 capitals followed by one or more "-SEG" parts of 1 to 6
     * capitals or digits, an optional '.', and whitespace. Example: "AB-CD1 Title" returns
     * "Title"; "ABC Title" has no dash and "AB--X Title" has an empty segment, so both give null.
     */
    public static String stripCodePrefix(String text) {
        String s = StringUtils.trimStart(text).toString();
        int length = s.length();
        int segments = 0;
        int pos;
        for (pos = 0; pos < length; pos++) {
            char c = s.charAt(pos);
            if ('A' > c || c >= '[' || pos >= 5) {
                break;
            }
        }
        if (pos >= 2 && pos <= 4 && pos < length && s.charAt(pos) == '-') {
            // Dash separated segments of up to six capitals or digits
            while (pos < length && s.charAt(pos) == '-') {
                pos++;
                int end = pos;
                while (true) {
                    scan: {
                        if (end < length) {
                            char c = s.charAt(end);
                            if ('A' > c || c >= '[') {
                                char c1 = s.charAt(end);
                                if ('0' > c1 || c1 >= ':') {
                                    break scan;
                                }
                            }
                            // The scan stops at seven characters, so a segment of seven or more
                            // gives length 7 and fails the limit of six below.
                            if (end - pos < 7) {
                                end++;
                                continue;
                            }
                        }
                    }
                    int segmentLength = end - pos;
                    if (segmentLength != 0 && segmentLength <= 6) {
                        segments++;
                        pos = end;
                        break;
                    }
                    return null;
                }
            }
            if (segments != 0 && pos < length) {
                if (s.charAt(pos) == '.') {
                    pos++;
                }
                if (pos < length && AtomicHelper.isSpaceLike(s.charAt(pos))) {
                    for (; pos < length; pos++) {
                        if (!AtomicHelper.isSpaceLike(s.charAt(pos))) {
                            return s.substring(pos);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Splits a trailing "(XX)" off when its code passes StreamTypeDetector.isValidUrl and a
     * non-empty title remains, returning the title and the code.
     */
    public static Pair3 parseCountryCode(String title) {
        MatchResult match = trailingCountryPattern.find(title, 0);
        if (match != null) {
            String code = (String) ((ListView) match.groupValues()).get(1);
            if (StreamTypeDetector.isValidUrl(code)) {
                String rest = TitleUtils.trimTrailingSeparators(title.substring(0, match.range().first));
                if (rest.length() != 0) {
                    return new Pair3(rest, code);
                }
            }
        }
        return null;
    }

    /**
     * Joins prefix, normalised title and year with '|'; a null year leaves the last part empty, so
     * prefix "tv" and year 1999 give "tv|key|1999" where key is the normalised title.
     */
    public static String buildCacheKey(String prefix, CleanTitle result) {
        String normalizedTitle = KClassUtils.normalize(result.keyTitle);
        Object year = result.year;
        Object yearPart = year == null ? "" : year;
        return new StringBuilder(prefix).append("|").append(normalizedTitle).append("|").append(yearPart).toString();
    }

    /**
     * Removes a leading bracketed or separator-ended code only when its key is in
     * englishLocaleTagCodes; any other code is left in place.
     */
    public static String stripEdgeTag(String text) {
        MatchResult match = bracketCodePattern.find(text, 0);
        if (match != null) {
            MatchGroupCollection groups = match.groups;
            MatchGroup group = groups.get(1);
            String code;
            if (group != null) {
                code = group.value;
            } else {
                MatchGroup second = groups.get(2);
                if (second == null) {
                    return text;
                }
                code = second.value;
            }
            if (englishLocaleTagCodes.contains(KClassUtils.toKey(code))) {
                text = StringUtils.removeRange(text, match.range()).toString();
            }
        }
        return text;
    }

    /**
     * Despite the name this removes quality words: after rewriting bracket groups it drops tokens
     * whose key is in uhdHdrCodes, and also two-token pairs joined only by whitespace. Each
     * removed range becomes one space, so "Show X Extra" with X listed becomes "Show   Extra".
     */
    public static String collapseWhitespace(String text, Callback onUhdTag) {
        String replaced = bracketPattern.replace(text, new MatchReplacer((byte) 11));
        List tokens = SequenceUtils.toList(Regex.findAll(tokenPattern, replaced));
        if (!tokens.isEmpty()) {
            ArrayList ranges = new ArrayList<>();
            int copied = 0;
            int index = 0;
            while (index < tokens.size()) {
                MatchResult token = (MatchResult) tokens.get(index);
                int nextIndex = index + 1;
                MatchResult next = (MatchResult) CollectionUtils.getOrNull(nextIndex, tokens);
                String gap;
                if (next == null || (gap = replaced.substring(token.range().last + 1, next.range().first)).length() <= 0
                        || !StringUtils.isBlank(gap)) {
                    next = null;
                }
                // Two-word tags separated only by whitespace
                if (next != null) {
                    String first = KClassUtils.toKey(token.value());
                    String second = KClassUtils.toKey(next.value());
                    if (uhdHdrCodes.contains(new StringBuilder(first).append(" ").append(second).toString())) {
                        ranges.add(new IntRangeBase(token.range().first, next.range().last, 1));
                        index += 2;
                        continue;
                    }
                }
                if (uhdHdrCodes.contains(KClassUtils.toKey(token.value()))) {
                    String code = KClassUtils.normalize(token.value());
                    if (uhdCodes.contains(code)) {
                        // Only single tokens whose normalised form is also in uhdCodes trigger the
                        // callback; other listed tokens are removed silently.
                        onUhdTag.invoke();
                    }
                    ranges.add(token.range());
                }
                index = nextIndex;
            }
            if (!ranges.isEmpty()) {
                StringBuilder builder = new StringBuilder(replaced.length());
                for (Object element : ranges) {
                    NumberProgression range = (IntRangeBase) element;
                    builder.append(replaced, copied, range.first);
                    builder.append(' ');
                    copied = range.last + 1;
                }
                return builder.append(replaced, copied, replaced.length()).toString();
            }
        }
        return replaced;
    }
}
