/*
 * Builds ordered, deduplicated lists of guide URL sources. buildSources starts with links from the
 * source's description. It then adds either one server URL for a FailureValue, or playlist
 * candidates ranked by the two-letter country codes in their file names. Every entry passes
 * through addSource, which trims and skips empty and repeated keys. buildSourcesFromNames maps
 * country codes to names through a caller function and keeps each name once, ignoring case,
 * leaving out names already in the featured set.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class EpgSourceFactory {
    public static final HashSet<String> ISO_COUNTRIES;

    static {
        String[] isoCountries = Locale.getISOCountries();
        isoCountries.getClass();
        // Holds the upper-case two-letter codes from Locale.getISOCountries; file-name tokens are
        // checked against it.
        HashSet<String> hashSet = new HashSet<>(ComposeHelpers.mapCapacity(isoCountries.length));
        ArrayUtil.toCollection(isoCountries, hashSet);
        ISO_COUNTRIES = hashSet;
    }

    // Bit 0x20 of the mask makes the enabled flag take its default (true).
    public static void addSource(HashSet<String> keys, HashSet<String> lowerKeySet, ArrayList<GuideUrl> sources, String value, AccountKind accountKind, boolean enabled, int mask) {
        // Callers pass 96, which has this bit and forces enabled true, or 64, which lacks it and
        // keeps the caller's flag.
        if ((mask & 32) != 0) {
            enabled = true;
        }
        String trimmed = null;
        if (value != null) {
            trimmed = StringUtils.trim(value).toString();
        }
        String key = trimmed;
        if (key == null) {
            key = "";
        }
        // Duplicates are judged by exact trimmed text through keys. A null or blank value gives an
        // empty key and is skipped. A second identical URL is dropped even if its kind differs, so
        // the first one added wins.
        if (!(key.length() > 0) || !keys.add(key)) {
            return;
        }
        Locale locale = Locale.ROOT;
        locale.getClass();
        String lowerKey = key.toLowerCase(locale);
        lowerKey.getClass();
        lowerKeySet.add(lowerKey);
        sources.add(new GuideUrl(key, accountKind, enabled, null));
    }

    public static ArrayList buildSources(LabeledText source, List candidates, String locale, List deviceCountries) {
        CountryCodes codes = CountryCodes.INSTANCE;
        source.getClass();
        candidates.getClass();
        deviceCountries.getClass();
        ArrayList resultList = new ArrayList();
        HashSet dedupKeys = new HashSet();
        HashSet dedupKeysLower = new HashSet();
        LinkParser parser = LinkParser.INSTANCE;
        // Description links are added first, so they win over any later identical URL and keep the
        // USER kind.
        for (String userUrl : (List<String>) LinkParser.summarize(source.getDescription()).getLinks()) {
            addSource(dedupKeys, dedupKeysLower, resultList, userUrl, AccountKind.USER, false, 96);
        }
        if (source instanceof FailureValue) {
            Regex schemeRegex = UrlUtils.SCHEME_REGEX;
            FailureValue xtream = (FailureValue) source;
            // A single URL: the normalized server, then "/xmltv.php?", then the credentials query.
            addSource(dedupKeys, dedupKeysLower, resultList, HashUtils.concat(UrlUtils.normalizeUrl(xtream.server), "/xmltv.php?", UrlUtils.buildCredentialsQuery(xtream)), AccountKind.XTREAM, false, 96);
        } else if (source instanceof PlaylistSource) {
            // Country priority: the given locale first, then the device countries.
            LinkedHashMap priorityMap = new LinkedHashMap();
            String localeCountry = null;
            if (locale != null) {
                Locale rootLocale = Locale.ROOT;
                localeCountry = StringHelpers.toUpperCaseLocale(rootLocale, locale, rootLocale);
            }
            List devicePreferenceList = ComposeUtilKt.listOfNullable(localeCountry);
            ArrayList upperCountries = new ArrayList(ComposeUtilKt.sizeOrDefault(deviceCountries, 10));
            for (String code : (List<String>) deviceCountries) {
                Locale rootLocale = Locale.ROOT;
                rootLocale.getClass();
                String codeUpper = code.toUpperCase(rootLocale);
                codeUpper.getClass();
                upperCountries.add(codeUpper);
            }
            for (String code : (List<String>) CollectionUtils.plus(devicePreferenceList, upperCountries)) {
                // putIfAbsent keeps a code's first position. Example: locale "de" and device list
                // ["de","at"] give DE 0 and AT 1.
                priorityMap.putIfAbsent(code, priorityMap.size());
            }
            ArrayList ranked = new ArrayList();
            ArrayList unmatched = new ArrayList();
            for (String entry : (List<String>) candidates) {
                entry.getClass();
                // Reduces the URL to its last path segment: drop the fragment, the query and the
                // scheme part, then keep what follows the last slash. A URL with no path gives an
                // empty filename.
                String entryWithoutFragment = StringUtils.substringBefore('#', entry, entry);
                String entryWithoutQuery = StringUtils.substringAfter(StringUtils.substringBefore('?', entryWithoutFragment, entryWithoutFragment), "://", entry);
                String pathOnly = StringUtils.contains(entryWithoutQuery, '/') ? StringUtils.substringAfterChar('/', entryWithoutQuery, entryWithoutQuery) : "";
                String filename = StringUtils.substringAfterLast('/', pathOnly, pathOnly);
                // Strip trailing .gz and .xml extensions.
                while (true) {
                    // Strips repeatedly, so "guide.xml.gz" becomes "guide.xml" and then "guide";
                    // the test runs on a lowercased copy, so ".XML" also matches.
                    Locale rootLocale = Locale.ROOT;
                    String filenameLower = HashUtils.lowercase(rootLocale, filename, rootLocale);
                    if (StringOps.endsWith(filenameLower, ".gz", false)) {
                        filename = StringUtils.dropLast(3, filename);
                    } else if (StringOps.endsWith(filenameLower, ".xml", false)) {
                        filename = StringUtils.dropLast(4, filename);
                    } else {
                        break;
                    }
                }
                Iterable tokens = StringUtils.split(
                        filename,
                        new char[]{'_', '-', '.'}, 6);
                // Drop trailing digits from each token.
                ArrayList strippedTokens = new ArrayList(ComposeUtilKt.sizeOrDefault(tokens, 10));
                for (String token : (Iterable<String>) tokens) {
                    int lastIndex = token.length() - 1;
                    int keepUntil;
                    CharSequence trimmed = "";
                    // Scans back over ASCII digits. keepUntil is the last non-digit, or -1 when
                    // the token is all digits, which leaves an empty token. Example: "uk2" keeps
                    // "uk", and "2024" becomes "".
                    int index = lastIndex;
                    while (true) {
                        if (index < 0) {
                            keepUntil = -1;
                            break;
                        } else if (!(('0' <= token.charAt(index) && token.charAt(index) < ':'))) {
                            keepUntil = index;
                            break;
                        } else {
                            index--;
                        }
                    }
                    if (keepUntil != -1) {
                        trimmed = token.subSequence(0, keepUntil + 1);
                    }
                    strippedTokens.add(trimmed.toString());
                }
                ArrayList countryTokens = new ArrayList();
                Iterator<String> tokenIterator = strippedTokens.iterator();
                while (tokenIterator.hasNext()) {
                    String token = tokenIterator.next();
                    // Only tokens of exactly two ASCII letters count as country codes.
                    if (token.length() == 2) {
                        boolean allLetters = true;
                        for (int index = 0; index < token.length(); index++) {
                            char charAt = token.charAt(index);
                            if (!('A' <= charAt && charAt < '[') && !('a' <= charAt && charAt < '{')) {
                                allLetters = false;
                                break;
                            }
                        }
                        if (allLetters) {
                            countryTokens.add(token);
                        }
                    }
                }
                ArrayList normalizedCountries = new ArrayList();
                Iterator<String> countryIterator = countryTokens.iterator();
                while (countryIterator.hasNext()) {
                    String raw = countryIterator.next();
                    Locale rootLocale = Locale.ROOT;
                    String upper = StringHelpers.toUpperCaseLocale(rootLocale, raw, rootLocale);
                    // "UK" becomes "GB" before the ISO check, and codes not in ISO_COUNTRIES are
                    // dropped.
                    if (upper.equals("UK")) {
                        upper = "GB";
                    }
                    if (!ISO_COUNTRIES.contains(upper)) {
                        upper = null;
                    }
                    if (upper != null) {
                        normalizedCountries.add(upper);
                    }
                }
                // Each country counts once, and the entry's rank is the smallest priority among
                // them; with the map above, a file naming both AT and DE ranks 0.
                Iterable distinctCountries = CollectionUtils.toList(CollectionUtils.toMutableSet(
                        normalizedCountries));
                ArrayList bestCandidates = new ArrayList();
                for (String countryCode : (Iterable<String>) distinctCountries) {
                    Integer rank = (Integer) priorityMap.get(countryCode);
                    if (rank != null) {
                        bestCandidates.add(rank);
                    }
                }
                Integer bestRank = (Integer) CollectionUtils.minOrNull(bestCandidates);
                if (bestRank != null) {
                    ranked.add(new Pair3(
                            bestRank,
                            new GuideUrl(entry, 12)));
                } else {
                    // Entries naming no priority country keep their input order and follow all
                    // ranked ones.
                    unmatched.add(new GuideUrl(entry, 8));
                }
            }
            PriorityComparator comparator = new PriorityComparator((byte) 4);
            // Ranked pairs are ordered by PriorityComparator, then only their GuideUrls are kept.
            Iterable rankedSorted = CollectionUtils.sortedWith(ranked, comparator);
            ArrayList<GuideUrl> urlSources = new ArrayList<>(ComposeUtilKt.sizeOrDefault(rankedSorted, 10));
            for (Pair3 pair : (Iterable<Pair3>) rankedSorted) {
                urlSources.add((GuideUrl) pair.second);
            }
            for (GuideUrl item : (List<GuideUrl>) CollectionUtils.plus(urlSources, unmatched)) {
                // Mask 64 leaves enabled to each GuideUrl's own ranked flag.
                addSource(dedupKeys, dedupKeysLower, resultList, item.url, item.kind, item.ranked, 64);
            }
        } else {
            Errors.throwUnsupported();
            return null;
        }
        return resultList;
    }

    public static ArrayList buildSourcesFromNames(Invokable startYear, HashSet featuredTitles, List dbSourceTitles) {
        dbSourceTitles.getClass();
        featuredTitles.getClass();
        startYear.getClass();
        // Seeded with the featured titles, trimmed and lowercased, so a name matching one of them
        // apart from case and outer spaces is skipped.
        HashSet existingURLs = new HashSet();
        Iterator<String> iterator = featuredTitles.iterator();
        while (iterator.hasNext()) {
            String existingURL = iterator.next();
            String title = StringUtils.trim(existingURL).toString();
            Locale locale = Locale.ROOT;
            locale.getClass();
            String lowerKey = title.toLowerCase(locale);
            lowerKey.getClass();
            existingURLs.add(lowerKey);
        }
        ArrayList sources = new ArrayList(dbSourceTitles.size());
        for (String str : (List<String>) dbSourceTitles) {
            // A title is skipped when normalizeCountryCode gives null, or when startYear returns
            // null or a blank name for the code.
            String normalized = CountryCodes.normalizeCountryCode(str);
            if (normalized != null) {
                String name = (String) startYear.invoke(normalized);
                if (name != null) {
                    String title = StringUtils.trim(name).toString();
                    String nonEmptyTitle = title.length() > 0 ? title : null;
                    if (nonEmptyTitle != null) {
                        Locale locale = Locale.ROOT;
                        locale.getClass();
                        String lowercase = nonEmptyTitle.toLowerCase(locale);
                        lowercase.getClass();
                        // add returns false for a repeat, so each name is kept once and the first
                        // occurrence wins; the stored name keeps its original case and carries its
                        // code.
                        if (existingURLs.add(lowercase)) {
                            sources.add(new GuideUrl(nonEmptyTitle, AccountKind.PUBLIC, true, normalized));
                        }
                    }
                }
            }
        }
        return sources;
    }
}
