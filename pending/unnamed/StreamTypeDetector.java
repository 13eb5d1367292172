/*
 * Sorts one raw playlist entry into a stream class and, for a playable channel, builds its
 * normalized entry with country, category and title. classifyStream runs a fixed chain of checks,
 * and each can return early: bad scheme, VOD, radio, unsupported host or file, DRM, nested
 * playlist, divider, player-option names, empty title and browser-agent titles. Entries that pass
 * get a country from tvg-country, the group, the tvg-id prefix or "INT", an adult decision from
 * flags, group, name and title, and a category from resolveCategory. The lookup sets and patterns
 * are built once at class load and are read by the methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.Regex;

/**
 * Holds the lookup sets and patterns built at class load, and the static classification steps that
 * read them.
 */
public abstract class StreamTypeDetector {
    /**
     * Values that, when ImportHelpers.extractSimpleName returns them for the URL, mark the entry
     * as VOD. "mp4" is also in STREAM_EXTENSIONS, but the VOD check runs first, so an mp4 URL
     * returns VOD before the embed-host test sees it.
     */
    public static final Set VIDEO_EXTENSIONS = CollectionUtils2.arrayToSet(new String[]{"mp4", "mkv", "avi", "mov", "m4v", "wmv"});
    /**
     * Compared with the trimmed stream type lower-cased under Locale.ROOT, so " Movies " matches
     * "movies"; RADIO_CATEGORY_WORDS is checked the same way in the radio branch.
     */
    public static final Set VOD_CATEGORY_WORDS = CollectionUtils2.arrayToSet(new String[]{"movie", "movies", "series", "vod"});
    public static final Set RADIO_CATEGORY_WORDS = CollectionUtils2.arrayToSet(new String[]{"radio_streams", "radio"});
    /**
     * Tokens that make a group a radio candidate. A group with none of them never makes the entry
     * radio, and split parts that hold one are skipped when the other parts are tested for a type.
     */
    public static final Set BLOCKED_TERMS = ListUtils.toSet(ChannelTagCatalog.radioKeywords);
    /**
     * The only accepted scheme values: a URL whose extractHost2 value is null or outside this set
     * is UNPLAYABLE.
     */
    public static final Set URL_SCHEMES = CollectionUtils2.arrayToSet(new String[]{"http", "https"});
    /**
     * A URL whose simple name is in this set is UNPLAYABLE even with an http or https scheme.
     */
    public static final Set FLASH_EXTENSIONS = CommonUtils2.singletonSet("swf");
    public static final Set EMBED_HOSTS = CollectionUtils2.arrayToSet(new String[]{"youtube.com", "youtu.be", "youtube-nocookie.com", "twitch.tv", "dailymotion.com", "ok.ru"});
    public static final Set STREAM_EXTENSIONS = CollectionUtils2.arrayToSet(new String[]{"m3u8", "mpd", "ts", "mp4"});
    /**
     * Used only for the playlist flag of a NormalisedEntry. An "m3u" entry that passes
     * hasMediaExtension has already returned NESTED_PLAYLIST, so only "m3u8" can set that flag.
     */
    public static final Set PLAYLIST_EXTENSIONS = CollectionUtils2.arrayToSet(new String[]{"m3u", "m3u8"});
    /**
     * Tokens that hasMediaExtension searches for in the group and in the name.
     */
    public static final Set MEDIA_EXTENSIONS = ListUtils.toSet(ChannelTagCatalog.playlistKeywords);
    /**
     * Case-insensitive. It matches "extvlcopt" with or without a leading '#', or
     * "http-user-agent", "http-referer" or "http-referrer" followed by optional spaces and '='.
     * classifyStream runs it only after a cheaper substring test.
     */
    public static final Regex VLC_OPTION_PATTERN = new Regex("(?i)#?extvlcopt|http-user-agent\\s*=|http-referr?er\\s*=");
    /**
     * Splits a group on '&', '/', '+' or ',' and takes the spaces around the separator with it, so
     * "Radio & Sports" gives "Radio" and "Sports".
     */
    public static final Regex SEPARATOR_PATTERN = new Regex("\\s*[&/+,]\\s*");
    public static final Regex WHITESPACE_PATTERN = new Regex("\\s+");
    /**
     * Normalized words that split a group part in the radio test when they stand between its first
     * and last words. The glue word itself is dropped.
     */
    public static final Set GLUE_WORDS = ListUtils.toSet(GlueWords.words);
    /**
     * Case-insensitive. It matches the whole words gecko, khtml, applewebkit or libvlc, or safari,
     * chrome or mozilla followed by '/' and a digit, as in "Mozilla/5".
     */
    public static final Regex BROWSER_AGENT_PATTERN = new Regex("(?i)\\b(?:gecko|khtml|applewebkit|libvlc)\\b|\\b(?:safari|chrome|mozilla)/\\d");
    public static final Set RESERVED_WORDS = ListUtils.toSet(Constants.reservedWords);
    public static final Set NORMALIZED_TAGS_A;
    public static final Set NORMALIZED_TAGS_B;
    public static final Set STOP_WORDS;
    public static final Regex BITRATE_PATTERN;
    public static final Regex FRAMERATE_PATTERN;
    public static final Regex FPS_PATTERN;
    public static final Set QUALITY_WORDS;
    public static final Set ALL_QUALITY_WORDS;
    public static final Set EXCLUDED_PAIRS;
    public static final ArrayList CHANNEL_PREFIXES;

    static {
        // Each source list is mapped through a normalizer into a list and then turned into a set.
        // sizeOrDefault only supplies the list's starting capacity.
        Iterable iterable = CategoryKeywords.UNKNOWN_CATEGORY_NAMES;
        ArrayList arrayList = new ArrayList(ComposeUtilKt.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(TextNormalizer.normalizeLoose((CharSequence) it.next()));
        }
        NORMALIZED_TAGS_A = ListUtils.toSet(arrayList);
        // Uses TextNormalizer.normalize, not the normalizeLoose used for NORMALIZED_TAGS_A.
        Iterable iterable2 = CategoryKeywords.PREMIUM_LABELS;
        ArrayList arrayList2 = new ArrayList(ComposeUtilKt.sizeOrDefault(iterable2, 10));
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            arrayList2.add(TextNormalizer.normalize((CharSequence) it2.next()));
        }
        NORMALIZED_TAGS_B = ListUtils.toSet(arrayList2);
        STOP_WORDS = ListUtils.toSet(Constants.liveKeywords);
        // Case-insensitive digits before a rate unit, such as "320 kbps" or "8mb".
        BITRATE_PATTERN = new Regex("(?i)\\d+\\s*(kb|kbps|mb|mbps)");
        // Two- or three-digit rates, optionally chained with '/', before "fps". "25fps" and "50 /
        // 60 fps" both match, but a single digit such as "5fps" does not.
        FRAMERATE_PATTERN = new Regex("(?i)\\d{2,3}(?:\\s*/\\s*\\d{2,3})*\\s*fps");
        // Stricter form with no spaces allowed: "60fps" matches, "60 fps" does not.
        FPS_PATTERN = new Regex("(?i)\\d{2,3}fps");
        // QUALITY_WORDS is the normalized CategoryFilters.ADULT_NAMES. In classifyStream a token
        // from it marks an entry adult unless EXCLUDED_PAIRS pairs it with the word that follows.
        ArrayList arrayList3 = CategoryFilters.ADULT_NAMES;
        ArrayList arrayList4 = new ArrayList(ComposeUtilKt.sizeOrDefault(arrayList3, 10));
        Iterator it3 = arrayList3.iterator();
        while (it3.hasNext()) {
            arrayList4.add(TextNormalizer.normalize((String) it3.next()));
        }
        QUALITY_WORDS = ListUtils.toSet(arrayList4);
        Iterable iterable4 = (Iterable) CategoryFilters.ALL_CATEGORIES;
        ArrayList arrayList5 = new ArrayList(ComposeUtilKt.sizeOrDefault(iterable4, 10));
        Iterator it4 = iterable4.iterator();
        while (it4.hasNext()) {
            arrayList5.add(TextNormalizer.normalize((String) it4.next()));
        }
        // Keeps only the QUALITY_WORDS that are not also a normalized entry of
        // CategoryFilters.ALL_CATEGORIES, so it is never larger than QUALITY_WORDS. It is the
        // stricter set applied to entry names.
        ALL_QUALITY_WORDS = CommonUtils2.minusAll(QUALITY_WORDS, (Iterable) ListUtils.toSet(arrayList5));
        Iterable iterable5 = ChannelTagCatalog.multiWordTags;
        ArrayList arrayList6 = new ArrayList();
        Iterator it5 = iterable5.iterator();
        while (it5.hasNext()) {
            Pair3 cacheKey2 = (Pair3) it5.next();
            String str = (String) cacheKey2.first;
            Pair3 cacheKey22 = null;
            // Two-word non-adult tags whose first word is a quality word are exempt pairs
            if (!Equality.areEqual((String) cacheKey2.second, "ADULT")) {
                LinkedHashMap linkedHashMap = EventKeywords.typesByKeyword;
                ArrayList tokens = EventKeywords.splitWords(str);
                // Example: a tag "x y" whose first token x is in QUALITY_WORDS yields the pair (x,
                // y), so hasUnexcludedQuality ignores x when y follows it. Tags that split into
                // one or three words give no pair.
                if (tokens.size() == 2 && QUALITY_WORDS.contains(tokens.get(0))) {
                    cacheKey22 = new Pair3(tokens.get(0), tokens.get(1));
                }
            }
            if (cacheKey22 != null) {
                arrayList6.add(cacheKey22);
            }
        }
        EXCLUDED_PAIRS = ListUtils.toSet(arrayList6);
        // Each adult channel name becomes its token list. Names that split to no tokens are
        // dropped, because an empty list would match the start of every title in classifyStream.
        Iterable iterable6 = ChannelTagCatalog.adultChannelNames;
        ArrayList arrayList7 = new ArrayList(ComposeUtilKt.sizeOrDefault(iterable6, 10));
        Iterator it6 = iterable6.iterator();
        while (it6.hasNext()) {
            LinkedHashMap linkedHashMap2 = EventKeywords.typesByKeyword;
            arrayList7.add(EventKeywords.splitWords((String) it6.next()));
        }
        ArrayList arrayList8 = new ArrayList();
        Iterator it7 = arrayList7.iterator();
        while (it7.hasNext()) {
            Object next = it7.next();
            if (!((List) next).isEmpty()) {
                arrayList8.add(next);
            }
        }
        CHANNEL_PREFIXES = arrayList8;
    }

    /** Caps the text at 256 chars without splitting a surrogate pair. */
    public static String truncateName(String str) {
        // Throws NullPointerException on a null name. A high surrogate at index 255 moves the cut
        // to 255, so a 300-char name with a surrogate pair at indexes 255 and 256 keeps 255 chars.
        // sanitize runs on every name, short or long.
        str.getClass();
        if (str.length() > 256) {
            int i12 = 256;
            if (Character.isHighSurrogate(str.charAt(255))) {
                i12 = 255;
            }
            str = str.substring(0, i12);
        }
        return TextNormalizer.sanitize(str);
    }

    /**
     * Picks the category for a title. A provider category with a concrete type wins. Otherwise the
     * title's keywords, then its series words, then prefix and suffix stems, then a genre rule
     * when z12 is set, give a NAME-sourced category. str is the title and str2 the country value
     * that classifyStream passes.
     */
    public static Category resolveCategory(ProviderInfo providerInfo, String str, String str2, boolean z12) {
        Category category = providerInfo.getCategory();
        // A provider category typed ENTERTAINMENT or OTHER, or with no type, does not end the
        // search. It is returned at the end only if the title gives nothing better.
        if (category != null && category.getType() != null && category.getType() != AgeRating.ENTERTAINMENT && category.getType() != AgeRating.OTHER) {
            return category;
        }
        String text;
        // When a provider category exists, the words that EventKeywords.wordPattern matches are
        // replaced before the lookup. Without one, the raw title is used.
        if (category != null) {
            LinkedHashMap linkedHashMap = EventKeywords.typesByKeyword;
            str.getClass();
            text = EventKeywords.wordPattern.replace(str, new Request((byte) 20));
        } else {
            text = str;
        }
        LinkedHashMap linkedHashMap = EventKeywords.typesByKeyword;
        AgeRating ageRating = EventKeywords.lookupType(text, true);
        resolve:
        if (ageRating == null) {
            // These fallbacks run only when the whole-text lookup fails. Any token that matches a
            // series keyword gives SERIES before any stem rule is tried.
            ArrayList tokens = EventKeywords.splitWords(text);
            for (Object item : tokens) {
                LinkedHashMap keywords = EventKeywords.typesByKeyword;
                if (EventKeywords.findMatchingKey((String) item, EventKeywords.seriesKeywords) != null) {
                    ageRating = AgeRating.SERIES;
                    break resolve;
                }
            }
            // A token made of a known prefix or suffix plus letters gives the type
            tokenLoop:
            for (Object item : tokens) {
                String next = (String) item;
                // Tokens in excludedWords never give a type. For each other token, every prefix
                // pair is tried before any suffix pair, and the first hit ends both loops. With a
                // prefix pair (p, T), the token p+"abc" gives T because "abc" is alphabetic.
                if (EventKeywords.excludedWords.contains(next)) {
                    continue;
                }
                Iterator prefixes = EventKeywords.prefixTypes.iterator();
                while (prefixes.hasNext()) {
                    Pair3 cacheKey2 = (Pair3) prefixes.next();
                    String str4 = (String) cacheKey2.first;
                    AgeRating ageRating2 = (AgeRating) cacheKey2.second;
                    if (NumberParser2.startsWith(next, str4, false) && EventKeywords.isAlphabetic(next.substring(str4.length()))) {
                        ageRating = ageRating2;
                        break tokenLoop;
                    }
                }
                Iterator suffixes = EventKeywords.suffixTypes.iterator();
                while (suffixes.hasNext()) {
                    Pair3 cacheKey22 = (Pair3) suffixes.next();
                    String str5 = (String) cacheKey22.first;
                    AgeRating ageRating3 = (AgeRating) cacheKey22.second;
                    // The suffix is removed by length, so the remainder is the token minus its
                    // last str5.length() chars.
                    if (NumberParser2.endsWith(next, str5, false) && EventKeywords.isAlphabetic(next.substring(0, next.length() - str5.length()))) {
                        ageRating = ageRating3;
                        break tokenLoop;
                    }
                }
            }
        }
        if (ageRating != null && category != null) {
            // Ignore a match that only comes from a single-word channel stem
            LinkedHashMap keywords = EventKeywords.typesByKeyword;
            String string = StringUtils.trim(str).toString();
            string.getClass();
            ChannelNameParser parser = ChannelNameParser.INSTANCE;
            // Applies only when the provider had a category. If the trimmed title's stem is a
            // single word that gives the same type on its own, the match is dropped and the
            // provider's category can stand.
            NumberName channelNameInfoParseWithStem = ChannelNameParser.parseWithStem(string);
            if (channelNameInfoParseWithStem != null) {
                String stem = channelNameInfoParseWithStem.getStem();
                if (stem != null) {
                    String string2 = StringUtils.trim(stem).toString();
                    if (string2 != null && EventKeywords.whitespacePattern.split(string2, 0).size() == 1 && EventKeywords.lookupType(string2, true) == ageRating) {
                        ageRating = null;
                    }
                }
            }
        }
        CategoryKind source = CategoryKind.NAME;
        if (ageRating != null) {
            // A found type wins unless it is ENTERTAINMENT and a provider category exists; in that
            // case the provider's category is returned below. The genre rule runs only when no
            // type was found and z12 is set.
            if (category == null || ageRating != AgeRating.ENTERTAINMENT) {
                return new Category(ageRating, null, source);
            }
        } else if (z12) {
            AgeRating ageRatingFindGenre = GenreRules.findGenre(str, str2);
            if (ageRatingFindGenre != null) {
                return new Category(ageRatingFindGenre, null, source);
            }
        }
        // With no provider category at all, a flagged provider gets the silent options unless the
        // country is "INT", and everything else gets the default options. str2 is read here only
        // for flagged providers.
        if (category == null) {
            if (providerInfo.isFlagged()) {
                if (!str2.equals("INT")) {
                    return CategoryDefaults.getSilentOptions();
                }
            }
            return CategoryDefaults.getDefaultOptions();
        }
        return category;
    }

    /**
     * True when the text holds a token from QUALITY_WORDS (z12 false) or ALL_QUALITY_WORDS (z12
     * true) that is not followed by its partner word from an EXCLUDED_PAIRS pair. Null or blank
     * text gives false, and emoji are replaced before splitting.
     */
    public static boolean hasUnexcludedQuality(String str, boolean z12) {
        if (str != null && !StringUtils.isBlank(str)) {
            Set set = z12 ? ALL_QUALITY_WORDS : QUALITY_WORDS;
            LinkedHashMap linkedHashMap = EventKeywords.typesByKeyword;
            ArrayList tokens = EventKeywords.splitWords(TextUtils2.replaceEmoji(str));
            IntProgression indexRange = ComposeUtilKt.lastIndexRange(tokens);
            if (!(indexRange instanceof Collection) || !((Collection) indexRange).isEmpty()) {
                Iterator iterator = indexRange.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    if (set.contains(tokens.get(index))) {
                        Iterable excluded = (Iterable) EXCLUDED_PAIRS;
                        Object token = tokens.get(index);
                        // Incrementing index only picks the following token. The loop takes its
                        // next index from the iterator, so no token is skipped. For the last
                        // token, getOrNull gives null as the partner.
                        index++;
                        Object following = ListUtils.getOrNull(index, tokens);
                        if (!ListUtils.contains(excluded, new Pair3(token, following))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fails on null. The result is whatever PrefixRules.isCountryCode returns for the text.
     */
    public static boolean isValidUrl(String str) {
        str.getClass();
        return PrefixRules.isCountryCode(str);
    }

    public static boolean isParsableUrl(String str) {
        // Fails on null. True when TitleParser.lookupQuality finds an entry.
        str.getClass();
        return TitleParser.lookupQuality(str) != null;
    }

    /**
     * z12 is passed to every TitleParser.parseTitle call. z13 allows the genre fallback in
     * resolveCategory, but only for entries not judged adult. Every rejected or non-channel case
     * returns a SimpleStreamResult, and only a playable channel returns an EntryStreamResult.
     */
    public static StreamResult classifyStream(RawEntry rawEntry, boolean z12, boolean z13) {
        // Name and group are capped first, so every later check and the built entry see the capped
        // text.
        String strTruncateName = truncateName(rawEntry.getName());
        String group = rawEntry.getGroup();
        if (group != null) {
            group = truncateName(group);
        }
        // Identity checks: copy only when truncation produced new strings
        rawEntry = (strTruncateName != rawEntry.getName() || group != rawEntry.getGroup()) ? RawEntry.copy(rawEntry, strTruncateName, group, 131068) : rawEntry;
        String url = rawEntry.getUrl();
        boolean zE;
        // A missing URL is not rejected here. Only a URL whose scheme value is absent or not http
        // or https returns UNPLAYABLE at once.
        if (url == null) {
            zE = false;
        } else {
            String strExtractHost2 = ImportHelpers.extractHost2(url);
            zE = strExtractHost2 == null ? true : !URL_SCHEMES.contains(strExtractHost2);
        }
        StreamClass streamClass = StreamClass.UNPLAYABLE;
        if (zE) {
            return new SimpleStreamResult(streamClass);
        }
        boolean z14;
        vod:
        {
            // VOD when the stream type names a VOD category, the URL path contains "/movie/" or
            // "/series/", or the URL's simple name is in VIDEO_EXTENSIONS. The stream-type test is
            // tried first.
            String streamType = rawEntry.getStreamType();
            if (streamType != null) {
                String string = StringUtils.trim(streamType).toString();
                Locale locale = Locale.ROOT;
                locale.getClass();
                String lowerCase = string.toLowerCase(locale);
                lowerCase.getClass();
                if (VOD_CATEGORY_WORDS.contains(lowerCase)) {
                    z14 = true;
                    break vod;
                }
            }
            String url2 = rawEntry.getUrl();
            if (url2 == null) {
                z14 = false;
            } else {
                String path = ImportHelpers.extractPath(url2);
                if (!StringUtils.contains(path, "/movie/", false) && !StringUtils.contains(path, "/series/", false)) {
                    z14 = ListUtils.contains((Iterable) VIDEO_EXTENSIONS, ImportHelpers.extractSimpleName(url2));
                } else {
                    z14 = true;
                }
            }
        }
        if (z14) {
            StreamClass streamClass3 = StreamClass.VOD;
            return new SimpleStreamResult(streamClass3);
        }
        boolean z15;
        radio:
        {
            // Radio when the stream type is a radio word, the trimmed radio field matches "true"
            // through textEquals or equals "1", or the group passes the group test below.
            String streamType2 = rawEntry.getStreamType();
            if (streamType2 != null) {
                String streamType3 = StringUtils.isBlank(streamType2) ? null : streamType2;
                if (streamType3 != null) {
                    String string2 = StringUtils.trim(streamType3).toString();
                    Locale locale2 = Locale.ROOT;
                    locale2.getClass();
                    String lowerCase2 = string2.toLowerCase(locale2);
                    lowerCase2.getClass();
                    if (RADIO_CATEGORY_WORDS.contains(lowerCase2)) {
                        z15 = true;
                        break radio;
                    }
                }
            }
            String radioFlag = rawEntry.getRadio();
            String string3 = radioFlag != null ? StringUtils.trim(radioFlag).toString() : null;
            if (NumberParser2.textEquals(string3, "true", true)) {
                z15 = true;
                break radio;
            }
            String radioFlag2 = rawEntry.getRadio();
            String string4 = radioFlag2 != null ? StringUtils.trim(radioFlag2).toString() : null;
            if (Equality.areEqual(string4, "1")) {
                z15 = true;
                break radio;
            }
            String group2 = rawEntry.getGroup();
            if (group2 == null) {
                z15 = false;
                break radio;
            }
            LinkedHashMap linkedHashMap = TextUtils2.superscripts;
            // Non-breaking spaces become plain spaces and superscripts are normalized before the
            // group is split into tokens.
            String replaced = group2.replace('\u00a0', ' ');
            replaced.getClass();
            String strN = TextUtils2.normalizeSuperscripts(replaced);
            LinkedHashMap linkedHashMap2 = EventKeywords.typesByKeyword;
            ArrayList tokens = EventKeywords.splitWords(strN);
            Set set = BLOCKED_TERMS;
            boolean hasRadioTerm = false;
            for (Object obj : tokens) {
                if (set.contains(obj)) {
                    hasRadioTerm = true;
                    break;
                }
            }
            if (!hasRadioTerm) {
                z15 = false;
                break radio;
            }
            // Split the group into parts on separators and glue words
            Iterable parts = SEPARATOR_PATTERN.split(strN, 0);
            ArrayList arrayList = new ArrayList();
            for (String name : (Iterable<String>) parts) {
                String string5 = StringUtils.trim(name).toString();
                List listI = WHITESPACE_PATTERN.split(string5, 0);
                ArrayList arrayList2 = new ArrayList(2);
                // Only inner words, at indexes 1 to size-2, are tested as glue, so a glue word at
                // either end never splits a part. If "w" normalizes to a glue word, "Radio w
                // Sports" gives "Radio" and "Sports", while "w Sports" stays whole.
                int size = listI.size() - 1;
                int i14 = 0;
                for (int i15 = 1; i15 < size; i15++) {
                    String strH = TextNormalizer.normalize((CharSequence) listI.get(i15));
                    if (GLUE_WORDS.contains(strH)) {
                        arrayList2.add(ListUtils.joinToString(listI.subList(i14, i15), " ", null, null, null, 62));
                        i14 = i15 + 1;
                    }
                }
                arrayList2.add(ListUtils.joinToString(listI.subList(i14, listI.size()), " ", null, null, null, 62));
                CollectionHelpers.addAll(arrayList, arrayList2);
            }
            LinkedHashMap linkedHashMap3 = EventKeywords.typesByKeyword;
            ArrayList arrayList3 = new ArrayList(ComposeUtilKt.sizeOrDefault(arrayList, 10));
            for (Object name2 : arrayList) {
                arrayList3.add(EventKeywords.splitWords((String) name2));
            }
            // Parts that split to no tokens are dropped before they are counted.
            ArrayList arrayList4 = new ArrayList();
            for (Object obj : arrayList3) {
                if (!((List) obj).isEmpty()) {
                    arrayList4.add(obj);
                }
            }
            // With fewer than two non-empty parts, a group holding a radio term is radio outright.
            // Example: "Radio & Sports" is radio unless lookupType finds a type for the "Sports"
            // part; the "Radio" part is skipped.
            if (arrayList4.size() >= 2) {
                // Radio unless a part without a radio term names a known type
                boolean z16 = false;
                partLoop:
                for (Object item : arrayList4) {
                    List part = (List) item;
                    for (Object word : part) {
                        if (set.contains((String) word)) {
                            continue partLoop;
                        }
                    }
                    LinkedHashMap linkedHashMap4 = EventKeywords.typesByKeyword;
                    if (EventKeywords.lookupType(ListUtils.joinToString(part, " ", null, null, null, 62), false) != null) {
                        z16 = true;
                        break;
                    }
                }
                z15 = !z16;
            } else {
                z15 = true;
            }
        }
        if (z15) {
            StreamClass streamClass4 = StreamClass.RADIO;
            return new SimpleStreamResult(streamClass4);
        }
        boolean unsupported;
        // A second URL screen. A scheme outside http and https, or a simple name in
        // FLASH_EXTENSIONS, is unsupported. A host under EMBED_HOSTS is unsupported unless the URL
        // names a stream file. A missing URL or host passes.
        String url3 = rawEntry.getUrl();
        if (url3 == null) {
            unsupported = false;
        } else {
            String strExtractHost22 = ImportHelpers.extractHost2(url3);
            if (strExtractHost22 != null && URL_SCHEMES.contains(strExtractHost22)) {
                String strExtractSimpleName = ImportHelpers.extractSimpleName(url3);
                if (!ListUtils.contains((Iterable) FLASH_EXTENSIONS, strExtractSimpleName)) {
                    String strExtractHost = ImportHelpers.extractHost(url3);
                    unsupported = false;
                    if (strExtractHost != null) {
                        // Video-site pages play only when they point at a stream file
                        for (Object host : EMBED_HOSTS) {
                            String str = (String) host;
                            if (strExtractHost.equals(str) || NumberParser2.endsWith(strExtractHost, "." + str, false)) {
                                unsupported = !ListUtils.contains((Iterable) STREAM_EXTENSIONS, strExtractSimpleName);
                                break;
                            }
                        }
                    }
                } else {
                    unsupported = true;
                }
            } else {
                unsupported = true;
            }
        }
        if (unsupported) {
            return new SimpleStreamResult(streamClass);
        }
        // DRM is checked only after every URL screen, so a DRM entry with an unsupported URL
        // reports UNPLAYABLE.
        if (rawEntry.isDrm()) {
            StreamClass streamClass6 = StreamClass.DRM;
            return new SimpleStreamResult(streamClass6);
        }
        String url4 = rawEntry.getUrl();
        // Only the simple name "m3u" qualifies for NESTED_PLAYLIST here, and only when the group
        // or name carries a MEDIA_EXTENSIONS token.
        String strExtractSimpleName2 = url4 != null ? ImportHelpers.extractSimpleName(url4) : null;
        if (Equality.areEqual(strExtractSimpleName2, "m3u") && hasMediaExtension(rawEntry)) {
            StreamClass streamClass10 = StreamClass.NESTED_PLAYLIST;
            return new SimpleStreamResult(streamClass10);
        }
        LinkedHashMap linkedHashMap5 = TextUtils2.superscripts;
        // A name that isDecorativeText accepts is a divider. streamClass7 (DIVIDER) is reused for
        // the group-repeat check further down.
        boolean decorative = TextUtils2.isDecorativeText(rawEntry.getName());
        StreamClass streamClass7 = StreamClass.DIVIDER;
        if (decorative) {
            return new SimpleStreamResult(streamClass7);
        }
        String name3 = rawEntry.getName();
        name3.getClass();
        // The substring tests are a cheap filter, and the regex must also match, so a name that
        // merely contains "http-" is not flagged.
        boolean hasVlcOption = StringUtils.contains(name3, "extvlcopt", true);
        StreamClass streamClass8 = StreamClass.USER_AGENT;
        if ((hasVlcOption || StringUtils.contains(name3, "http-", true)) && VLC_OPTION_PATTERN.containsMatchIn(name3)) {
            return new SimpleStreamResult(streamClass8);
        }
        // Country sources: strC is the first tvg-country code, or else the group's country when it
        // is not a fallback. strC2 holds the group country only when it is a fallback. The tvg-id
        // prefix, when present, replaces strC2 as the second country passed to parseTitle.
        ProviderInfo providerInfoParse = PrefixRules.parse(rawEntry.getGroup());
        String tvgCountry = rawEntry.getTvgCountry();
        String strFirstCountry = tvgCountry != null ? PrefixRules.firstCountry(tvgCountry) : null;
        String strC;
        if (strFirstCountry == null) {
            strC = providerInfoParse.getCountry();
            if (providerInfoParse.isCountryFallback()) {
                strC = null;
            }
        } else {
            strC = strFirstCountry;
        }
        String strC2 = providerInfoParse.getCountry();
        if (!providerInfoParse.isCountryFallback()) {
            strC2 = null;
        }
        String tvgId = rawEntry.getTvgId();
        String strParseCountryPrefix = tvgId != null ? PrefixRules.parseCountryPrefix(tvgId) : null;
        ParsedTitle parsedTitleParseTitle = TitleParser.parseTitle(rawEntry.getName(), providerInfoParse.getStrippedName(), strC,
                strParseCountryPrefix == null ? strC2 : strParseCountryPrefix, z12);
        // A title that parses to nothing is EMPTY_NAME. This is checked before the browser-agent
        // and divider tests.
        if (parsedTitleParseTitle.getTitle().length() == 0) {
            StreamClass streamClass9 = StreamClass.EMPTY_NAME;
            return new SimpleStreamResult(streamClass9);
        }
        String title = parsedTitleParseTitle.getTitle();
        // && binds tighter than ||. The entry goes on when the title contains none of '/', gecko,
        // khtml, webkit and libvlc, or when BROWSER_AGENT_PATTERN finds no match. A title with one
        // of these hints that also matches the pattern falls through to USER_AGENT at the end.
        if (!StringUtils.containsChar(title, '/') && !StringUtils.contains(title, "gecko", true)
                && !StringUtils.contains(title, "khtml", true) && !StringUtils.contains(title, "webkit", true)
                && !StringUtils.contains(title, "libvlc", true) || !BROWSER_AGENT_PATTERN.containsMatchIn(title)) {
            String strE;
            // Entry country, in order: strC, then the parsed title's getLogoUrl value, then the
            // tvg-id prefix, then the fallback group country, then "INT". So strE is never null.
            if (strC == null) {
                strE = parsedTitleParseTitle.getLogoUrl();
                if (strE == null) {
                    strE = strParseCountryPrefix != null ? strParseCountryPrefix
                            : strC2 != null ? strC2 : "INT";
                }
            } else {
                strE = strC;
            }
            // A decorated name that only repeats its group's name is a divider
            if (TextUtils2.countEmoji(rawEntry.getName()) >= 2) {
                String title2 = parsedTitleParseTitle.getTitle();
                String group3 = rawEntry.getGroup();
                LinkedHashMap linkedHashMap6 = EventKeywords.typesByKeyword;
                ArrayList tokens2 = EventKeywords.splitWords(title2);
                boolean sameAsGroup;
                // The entry counts as the same as its group when CountryCodes2 maps the title to
                // the entry country, or when the cleaned group, reduced to its label, splits into
                // exactly the title's tokens. A blank group or a title with no tokens never counts
                // as the same.
                if (!tokens2.isEmpty()) {
                    if (Equality.areEqual(CountryCodes2.getCodeForKey(title2), strE)) {
                        sameAsGroup = true;
                    } else if (group3 != null && !StringUtils.isBlank(group3)) {
                        // Tags are extracted, superscripts normalized and emoji replaced before
                        // trimming. stripSymbols then removes symbols, and a change in length
                        // shows whether any were removed.
                        String cleanedGroup = StringUtils.trim(TextUtils2.replaceEmoji(TextUtils2.normalizeSuperscripts(
                                TextUtils2.extractTags(group3, SuperscriptTagFunction.INSTANCE, QualityOrTierTagFunction.instance)
                                        .text))).toString();
                        String strN2 = TextUtils2.stripSymbols(cleanedGroup);
                        PrefixMatch hit = PrefixRules.parseSeparatedTitle(strN2, false);
                        label:
                        {
                            // A separated-title hit counts only when it has a code, and then its
                            // label replaces the text. Otherwise a code prefix is looked up, but
                            // only if stripSymbols changed the length.
                            if (hit != null) {
                                if (hit.getCode() == null) {
                                    hit = null;
                                }
                                if (hit != null) {
                                    strN2 = hit.getLabel();
                                    break label;
                                }
                            }
                            PrefixMatch codeHit;
                            String codeLabel;
                            if (strN2.length() != cleanedGroup.length() && (codeHit = PrefixRules.parseCodePrefix(strN2)) != null) {
                                codeLabel = codeHit.getLabel();
                            } else {
                                codeLabel = null;
                            }
                            if (codeLabel != null) {
                                strN2 = codeLabel;
                            }
                        }
                        sameAsGroup = EventKeywords.splitWords(TextUtils2.trimDecorations(strN2)).equals(tokens2);
                    } else {
                        sameAsGroup = false;
                    }
                } else {
                    sameAsGroup = false;
                }
                if (sameAsGroup) {
                    return new SimpleStreamResult(streamClass7);
                }
            }
            // Adult when the entry's adult flag is TRUE, the provider category is ADULT, the group
            // has an unexcluded QUALITY_WORDS token, the name has an unexcluded ALL_QUALITY_WORDS
            // token, or the title's tokens start with one of CHANNEL_PREFIXES.
            boolean isAdult;
            if (!Equality.areEqual(rawEntry.getAdult(), Boolean.TRUE)) {
                Category category = providerInfoParse.getCategory();
                if ((category != null ? category.getType() : null) != AgeRating.ADULT
                        && !hasUnexcludedQuality(rawEntry.getGroup(), false)
                        && !hasUnexcludedQuality(rawEntry.getName(), true)) {
                    isAdult = false;
                    String title3 = parsedTitleParseTitle.getTitle();
                    if (!StringUtils.isBlank(title3)) {
                        LinkedHashMap linkedHashMap7 = EventKeywords.typesByKeyword;
                        ArrayList tokens3 = EventKeywords.splitWords(TextUtils2.replaceEmoji(title3));
                        ArrayList arrayList5 = CHANNEL_PREFIXES;
                        Iterator it6 = arrayList5.iterator();
                        while (it6.hasNext()) {
                            List list2 = (List) it6.next();
                            // Whole-token prefix match: the prefix ["a","b"] matches title tokens
                            // ["a","b","c"] but not ["a"] or ["b","a"].
                            if (tokens3.size() >= list2.size() && Equality.areEqual(tokens3.subList(0, list2.size()), list2)) {
                                isAdult = true;
                                break;
                            }
                        }
                    }
                } else {
                    isAdult = true;
                }
            } else {
                isAdult = true;
            }
            // Genre rules apply only to non-adult entries, and only when the caller allows them.
            boolean useGenre = z13 && !isAdult;
            Category categoryResolveCategory = resolveCategory(providerInfoParse, parsedTitleParseTitle.getTitle(), strE, useGenre);
            IdFallback idFallback;
            // An id fallback is built only when neither tvg-country nor a non-fallback group gave
            // a country, the title has no getLogoUrl value, and tvg-id has a country prefix. It
            // carries the fallback group country, or "INT".
            if (strC == null && parsedTitleParseTitle.getLogoUrl() == null && strParseCountryPrefix != null) {
                String fallbackCountry = "INT";
                if (strC2 != null) {
                    fallbackCountry = strC2;
                }
                String name4 = rawEntry.getName();
                int i16 = 0;
                // Finds the first '[', '(', '{' or '|' in the raw name, or -1 if there is none;
                // for "News (HD)" the index is 5. Only names holding one are parsed again with no
                // primary country, and an empty re-parse falls back to the first title.
                while (true) {
                    if (i16 < name4.length()) {
                        char cCharAt = name4.charAt(i16);
                        if (cCharAt == '[' || cCharAt == '(' || cCharAt == '{' || cCharAt == '|') {
                            break;
                        }
                        i16++;
                    } else {
                        i16 = -1;
                        break;
                    }
                }
                String title4 = parsedTitleParseTitle.getTitle();
                if (i16 != -1) {
                    title4 = TitleParser.parseTitle(rawEntry.getName(), providerInfoParse.getStrippedName(), null, strC2, z12).getTitle();
                    if (title4.length() == 0) {
                        title4 = parsedTitleParseTitle.getTitle();
                    }
                }
                idFallback = new IdFallback(fallbackCountry, title4, AnnotationUtils.sanitizeIdentifier(title4),
                        resolveCategory(providerInfoParse, title4, fallbackCountry, useGenre));
            } else {
                idFallback = null;
            }
            // The entry is adult if the earlier checks found it so or the resolved category is
            // ADULT.
            boolean adultEntry = isAdult || categoryResolveCategory.getType() == AgeRating.ADULT;
            String url5 = rawEntry.getUrl();
            // live is true when either the parsed title or the provider says live. The playlist
            // flag needs an "m3u" or "m3u8" simple name plus a media token. The last argument
            // records whether tvg-country supplied the country.
            return new EntryStreamResult(new NormalisedEntry(strE, categoryResolveCategory, parsedTitleParseTitle.getTitle(),
                    AnnotationUtils.sanitizeIdentifier(parsedTitleParseTitle.getTitle()), parsedTitleParseTitle.getCategory(),
                    parsedTitleParseTitle.isAdult(), parsedTitleParseTitle.isFavorite(),
                    parsedTitleParseTitle.isLive() || providerInfoParse.isLive(), adultEntry, rawEntry.getProviderOrder(),
                    rawEntry.getIndex(),
                    rawEntry.getTvgChno(),
                    rawEntry.getUrl(),
                    rawEntry.getXtreamStreamId(),
                    rawEntry.getTvgId(),
                    rawEntry.getUserAgent(),
                    rawEntry.getReferrer(),
                    ListUtils.contains((Iterable) PLAYLIST_EXTENSIONS, url5 != null ? ImportHelpers.extractSimpleName(url5) : null)
                            && hasMediaExtension(rawEntry),
                    idFallback, rawEntry.getTvgShift(),
                    rawEntry.getGroup(),
                    parsedTitleParseTitle.getDescription(),
                    rawEntry.getCatchup(),
                    parsedTitleParseTitle.getLogoUrl(),
                    strFirstCountry != null));
        }
        // Reached only when the title looks like a browser user-agent string.
        return new SimpleStreamResult(streamClass8);
    }

    /**
     * Looks for any MEDIA_EXTENSIONS token first in the group, with null treated as empty, and
     * then in the name. It returns true on the first hit.
     */
    public static boolean hasMediaExtension(RawEntry rawEntry) {
        LinkedHashMap linkedHashMap = EventKeywords.typesByKeyword;
        String group = rawEntry.getGroup();
        ArrayList tokens = EventKeywords.splitWords(group == null ? "" : group);
        Set set = MEDIA_EXTENSIONS;
        for (Object obj : tokens) {
            if (set.contains((String) obj)) return true;
        }
        LinkedHashMap linkedHashMap2 = EventKeywords.typesByKeyword;
        ArrayList tokens2 = EventKeywords.splitWords(rawEntry.getName());
        for (Object obj2 : tokens2) {
            if (set.contains((String) obj2)) return true;
        }
        return false;
    }
}
