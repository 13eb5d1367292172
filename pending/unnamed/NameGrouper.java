/*
 * Groups and renames playlist entries around brand names that NameIndex.lookup finds in their
 * names, and resolves '*' wildcard parts in raw entry names. resolveNames consumes the
 * PlaylistBuilder's staged raw entries and short names. It expands qualifying two-letter acronym
 * ids, fills wildcard parts from the resolver's word lists, classifies each entry with
 * StreamTypeDetector and adds it to the builder. collapseKeyGroups and buildRenamePlan work on the
 * builder's groups map, removing entries and re-inserting renamed ones through insertEntry while
 * keeping totalCount in step. The smaller helpers share no state and work only through the maps
 * passed in to them.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;

/**
 * Holds only static members, and is declared abstract so it cannot be instantiated.
 */
public abstract class NameGrouper {
    public static final Category defaultKey = new Category(AgeRating.EVENTS, null, GroupKind.GROUP);

    /**
     * emptyName is applied through g to the epg id text in extractSimpleName, and emptyNamespace
     * through i in hasWildcardPart, which walks its result as a list of parts.
     */
    public static final vi7 emptyName = new vi7("");
    public static final vi7 emptyNamespace = new vi7("");
    public static final vi7 emptySuffix = new vi7("");

    /**
     * Passed to prefixRules below as its second argument.
     */
    public static final e81 stopWords = wq1.o(new Request((byte) 29), new PropertyExtractor((byte) 1));
    /**
     * Assigned in the static block from genericLanguageTokens and stopWords. Static initialisers
     * run in textual order, so stopWords is already set when the block runs.
     */
    public static final ComparatorFactory prefixRules;

    static {
        wq1.o(new PropertyExtractor((byte) 2), new PropertyExtractor((byte) 3));
        wq1.o(new Request((byte) 22), new Request((byte) 23), new Request((byte) 24));
        e81 genericLanguageTokens = wq1.o(new Request((byte) 25), new Request((byte) 26), new Request((byte) 27),
                new PropertyExtractor((byte) 0));
        prefixRules = new ComparatorFactory(genericLanguageTokens, stopWords, (byte) 1);
    }

    /**
     * Counts the entries that already hold a key a planned rename would use, so buildRenamePlan
     * can cap renames per key. The key is the entry's matchName. When the entry's group has a
     * brand set in brandsByCountry and NameIndex.lookup finds one of those brands in its name, the
     * key is the flattened rest of the name instead. Only keys in prefixCandidates are counted: a
     * 1 is merged into strongScoreByKey under the country-qualified key, and another into
     * scoreByKey under that key extended with buildGroupedName.
     */
    public static final void recordMatch(HashSet excludedIndices, HashMap brandsByCountry, Set knownNames,
            HashSet prefixCandidates, HashMap strongScoreByKey, HashMap scoreByKey, NormalisedEntry entry) {
        Integer one = 1;
        // Candidate entries are skipped so that they are not counted against their own cap.
        if (!excludedIndices.contains(entry.index)) {
            String group = entry.group;
            Pair3 name = null;
            Set brands;
            if (group != null) {
                brands = (Set) brandsByCountry.get(group);
            } else {
                brands = null;
            }
            // brands is null when the entry has no group or its group kept no brand, and then the
            // key falls back to matchName.
            if (brands != null) {
                Pair3 extracted = NameIndex.lookup(entry.name, knownNames);
                if (extracted != null && brands.contains(extracted.first)) {
                    name = extracted;
                }
            }
            String key;
            if (name == null) {
                key = entry.matchName;
            } else {
                String fullName = (String) name.second;
                // This is the flattening used throughout the class: normalize, then keep only
                // letters, digits and '+'. For example, a normalized 'x-y 2+' becomes 'xy2+'.
                String normalized = TextNormalizer.normalize(fullName);
                StringBuilder builder = new StringBuilder(normalized.length());
                int length = normalized.length();
                for (int i = 0; i < length; i++) {
                    char charAt = normalized.charAt(i);
                    if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                        builder.append(charAt);
                    }
                }
                key = builder.toString();
            }
            if (prefixCandidates.contains(key)) {
                // The grouped-name part comes from the renamed copy when a brand was stripped, so
                // it matches the full key buildRenamePlan builds from renameEntry's result.
                NormalisedEntry item = name == null ? entry
                        : renameEntry(entry, (String) name.first, (String) name.second, knownNames);
                String ck = CaseUtils.joinWith(entry.countryCode, "", key);
                // ScoreFunctionDispatch supplies the merge function. buildRenamePlan reads both
                // maps as Integer counts and compares them against 16.
                strongScoreByKey.merge(ck, one, new ScoreFunctionDispatch((byte) 5));
                String ek = StringHelpers.concatThreeStrings(ck, "", buildGroupedName(item));
                scoreByKey.merge(ek, one, new ScoreFunctionDispatch((byte) 10));
                return;
            }
        }
    }

    /**
     * Builds the second half of a per-rename key by combining two parts. The first is
     * extractSimpleName of the entry, or empty when that is null. The second is the label of the
     * category's rating. item.category must be non-null, because typeCode() is called on it before
     * any null check.
     */
    public static final String buildGroupedName(NormalisedEntry item) {
        String ownName = extractSimpleName(item);
        String empty = "";
        if (ownName == null) {
            ownName = "";
        }
        Category category = item.category;
        int typeCode = category.typeCode();
        AgeRating age = null;
        // A non-zero type code means the rating is ignored and the label part is empty. A null
        // rating also gives an empty label.
        if (typeCode != 0) {
            category = null;
        }
        if (category != null) {
            age = category.rating;
        }
        return StringHelpers.concatThreeStrings(ownName, "", age != null ? age.label : empty);
    }

    /**
     * Derives a compact name from the entry's epgId and returns it only when it agrees with
     * matchName; a null epgId gives null. The id is trimmed through k19.t0, cut with k19.o0 at '@'
     * and passed through emptyName. It is then flattened like the other keys. The result is
     * returned when it and matchName are both non-empty and k19.D holds with the result first, or,
     * for results of three or more characters, with matchName first.
     */
    public static final String extractSimpleName(NormalisedEntry item) {
        String epgId = item.epgId;
        String matchName = item.matchName;
        if (epgId != null) {
            String trimmed = k19.t0(epgId).toString();
            if (trimmed != null) {
                String beforeAt = k19.o0('@', trimmed, trimmed);
                String clean = emptyName.g(beforeAt, "");
                // The scan stops at the first character that passes wq1.z. Word trimming therefore
                // runs at most once, and text with no such character skips it entirely.
                for (int i = 0; i < clean.length(); i++) {
                    if (wq1.z(clean.charAt(i))) {
                        Iterable parts = k19.f0(clean, new char[]{' '}, 6);
                        ArrayList nonEmpty = new ArrayList<>();
                        for (Object part : parts) {
                            if (((String) part).length() > 0) {
                                nonEmpty.add(part);
                            }
                        }
                        ArrayList words = new ArrayList<>(nonEmpty);
                        // drop trailing short upper-case region codes
                        trimWords: while (words.size() > 1) {
                            // A last word that isParsableUrl accepts is removed outright. Any
                            // other last word is removed only if it has two or three characters,
                            // all from 'A' to 'Z' ('[' is the character after 'Z'), and
                            // CountryCodes2.lookupRegion knows it. Trimming stops at one word. For
                            // example, if lookupRegion knows 'AB', 'Foo Bar AB' becomes 'Foo Bar',
                            // while 'Foo Ab' and 'Foo ABCD' stay whole.
                            if (!StreamTypeDetector.isParsableUrl((String) CollectionsKt.last(words))) {
                                String last = (String) CollectionsKt.last(words);
                                int length = last.length();
                                if (2 > length || length >= 4) {
                                    break;
                                }
                                for (int j = 0; j < last.length(); j++) {
                                    char charAt = last.charAt(j);
                                    if ('A' > charAt || charAt >= '[') {
                                        break trimWords;
                                    }
                                }
                                if (CountryCodes2.lookupRegion(last) == null) {
                                    break;
                                }
                            }
                            words.remove(words.size() - 1);
                        }
                        // The words are rejoined with single spaces, so runs of spaces that gave
                        // empty pieces collapse as well.
                        clean = CollectionsKt.joinToString(words, " ", "", "", -1, "...", null);
                        break;
                    }
                }
                String nameWords = TextNormalizer.normalize(clean);
                StringBuilder builder = new StringBuilder(nameWords.length());
                int length = nameWords.length();
                for (int i = 0; i < length; i++) {
                    char charAt = nameWords.charAt(i);
                    if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                        builder.append(charAt);
                    }
                }
                String simpleNorm = builder.toString();
                // The three-character floor applies only to the reversed check, so a one- or
                // two-character result can still qualify through the first k19.D call.
                if (simpleNorm.length() != 0 && matchName.length() != 0
                        && (k19.D(simpleNorm, matchName, false)
                                || simpleNorm.length() >= 3 && k19.D(matchName, simpleNorm, false))) {
                    return simpleNorm;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Adds one to result under key, but only when live already has that key. A null key is treated
     * as the empty string for both maps.
     */
    public static final void countIfPresent(HashMap live, HashMap result, String key) {
        if (key == null) {
            key = "";
        }
        if (live.containsKey(key)) {
            Integer one = 1;
            result.merge(key, one, new ScoreFunctionDispatch((byte) 12));
        }
    }

    /**
     * Turns the builder's pending raw entries into normalised entries and adds them with
     * config.addEntry. Before classification an entry may be rewritten twice: an acronym expansion
     * keyed by its id, then replacement of its wildcard parts by dictionary words. Rejected
     * entries are only tallied. When specials is non-null, each changed (original, resolved) name
     * pair is added to it. On return, pending entries, shortNames and pendingKeys are empty and
     * config.resolver is null. Any later wildcard resolution therefore needs a new resolver. The
     * method returns an empty list.
     */
    public static final List resolveNames(PlaylistBuilder config, LinkedHashSet specials) {
        ArrayList pending = config.pendingEntries;
        LinkedHashMap shortNames = config.shortNames;
        // keys and shortNameList both come from the same LinkedHashMap, so position i in one names
        // the same short name as position i in the other. The acronym indices below rely on this.
        Set keySet = shortNames.keySet();
        List keys = CollectionsKt.toList((Iterable) keySet);
        Collection values = shortNames.values();
        List shortNameList = CollectionsKt.toList((Iterable) values);
        BrandNameCheck check = BrandNameCheck.instance;
        int size = shortNameList.size();
        EmptySet emptySet = EmptySet.INSTANCE;
        Set acronymIndices;
        // With fewer than 20 short names, acronym detection is skipped and no id is expanded.
        if (size < 20) {
            acronymIndices = emptySet;
        } else {
            // codeCounts, built by BundleUtils.countEach over CodeGrouping, is looked up by the
            // upper-cased code. A code is expanded only when its count there is exactly 1, so a
            // code that several short names share is left alone.
            Map codeCounts = BundleUtils.countEach(new CodeGrouping(shortNameList));
            z74 indices = f61.M(shortNameList);
            ArrayList matching = new ArrayList<>();
            Iterator iterator = indices.iterator();
            nextIndex: while (((a84) iterator).t) {
                Object index = ((t74) iterator).next();
                ShortName shortName = (ShortName) shortNameList.get(((Number) index).intValue());
                String code = shortName.code;
                String fullName = shortName.fullName;
                String upperCode = code.toUpperCase(Locale.ROOT);
                Iterable parts = k19.f0(TextNormalizer.cleanWords(fullName), new char[]{' '}, 6);
                ArrayList words = new ArrayList<>();
                for (Object part : parts) {
                    if (((String) part).length() > 0) {
                        words.add(part);
                    }
                }
                // A code qualifies only if it has exactly two letters. For example, 'ab' passes,
                // 'a1' fails on the digit and 'abc' fails on length. The full name must also split
                // into at least two words after TextNormalizer.cleanWords.
                if (upperCode.length() == 2) {
                    for (int i = 0; i < upperCode.length(); i++) {
                        if (!Character.isLetter(upperCode.charAt(i))) {
                            continue nextIndex;
                        }
                    }
                    if (words.size() >= 2) {
                        // The words, each mapped by WordTransform, are joined without separators
                        // and upper-cased. The result must equal the code, and
                        // BrandNameCheck.instance must return false for the code and the full
                        // name.
                        String initials = CollectionsKt.joinToString(words, "", "", "", -1, "...", new WordTransform((byte) 5))
                                .toUpperCase(Locale.ROOT);
                        if (initials.equals(upperCode)) {
                            Integer count = (Integer) codeCounts.get(upperCode);
                            if (count != null && count.intValue() == 1 && !(Boolean) check.invoke(upperCode, fullName)) {
                                matching.add(index);
                            }
                        }
                    }
                }
            }
            acronymIndices = CollectionsKt.toSet(matching);
        }
        Iterable indexIterable = (Iterable) acronymIndices;
        // acronymKeys maps each accepted index back to its short-name key, and expansions maps
        // that key to the full name. getValueOrThrow finds every key, because each one was taken
        // from shortNames.
        ArrayList acronymKeys = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indexIterable, 10));
        for (Number number : (Iterable<Number>) indexIterable) {
            acronymKeys.add((String) keys.get(number.intValue()));
        }
        int capacity;
        // The map capacity follows mapCapacity of the key count but never drops below 16.
        LinkedHashMap expansions = new LinkedHashMap<>((capacity = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(acronymKeys, 10))) < 16 ? 16 : capacity);
        for (Object key : acronymKeys) {
            expansions.put(key, ((ShortName) ComposeHelpers.getValueOrThrow((String) key, shortNames)).fullName);
        }
        WildcardResolver resolver = config.resolver;
        int pendingSize = pending.size();
        for (int i1 = 0; i1 < pendingSize; i1++) {
            RawEntry raw = (RawEntry) pending.get(i1);
            if (raw != null) {
                String id = raw.id;
                String name = raw.name;
                // Each slot is nulled as soon as it is read, so processed entries are no longer
                // held by pending while the loop runs. Null slots are skipped.
                pending.set(i1, null);
                String expanded;
                RawEntry withId;
                // Only ids that are accepted acronym keys get an expansion. The later withId !=
                // raw test then also stores Dictionaries.idFrom(id) on the classified entry.
                if (id != null && (expanded = (String) expansions.get(id)) != null) {
                    withId = RawEntry.copy(raw, null, expanded, 131069);
                } else {
                    withId = raw;
                }
                String resolvedName;
                resolved: {
                    unresolved: {
                        // There are three outcomes. If no part matches, or no part is a wildcard,
                        // the name is kept. If a wildcard part cannot be narrowed to one word, the
                        // name is also kept. Otherwise every wildcard part is replaced.
                        if (hasWildcardPart(name)) {
                            vi7 wildcardPattern = WildcardRules.pattern;
                            RegexMatchSequence matches = vi7.c(wildcardPattern, name);
                            MatchTransform transform = new MatchTransform((byte) 17);
                            // parts holds one string per match of WildcardRules.pattern in name,
                            // in order, each mapped by MatchTransform. The same pattern is matched
                            // again on the same name when rebuilding, so both passes see the same
                            // matches.
                            List parts = w68.H(new pg9(matches, transform));
                            if (parts.isEmpty()) {
                                resolvedName = name;
                                break resolved;
                            }
                            Iterator partCheck = parts.iterator();
                            do {
                                if (!partCheck.hasNext()) {
                                    break unresolved;
                                }
                            } while (!WildcardRules.isWildcard((String) partCheck.next()));
                            // collect the words each part may stand for
                            ArrayList candidates = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(parts, 10));
                            // candidates gets one entry per part. A wildcard part gets the set of
                            // fitting words of the same length. A plain word gets mh8.w of its
                            // normalized form. Anything else gets null, which the narrowing step
                            // treats as having no neighbour on that side.
                            for (String part : (List<String>) parts) {
                                Set options;
                                if (WildcardRules.isWildcard(part)) {
                                    String normalizedPart = TextNormalizer.normalize(part);
                                    // If normalizing changes the part's length, positions cannot
                                    // be compared character by character. The part then gets no
                                    // candidates, which later makes resolution of this name give
                                    // up.
                                    if (normalizedPart.length() != part.length()) {
                                        options = emptySet;
                                    } else {
                                        // resolver.wordsByLength is keyed by word length; a length
                                        // with no entry gives an empty candidate set.
                                        Set sameLength = (Set) ((HashMap) resolver.wordsByLength).get(part.length());
                                        if (sameLength == null) {
                                            sameLength = emptySet;
                                        }
                                        Iterable words = (Iterable) sameLength;
                                        ArrayList fitting = new ArrayList<>();
                                        for (Object word : words) {
                                            String candidate = (String) word;
                                            if (candidate.length() == normalizedPart.length()) {
                                                // A word fits when, at every position, the pattern
                                                // has '*' or the same character. For example, 'b*t'
                                                // keeps 'bat' and 'bet' but not 'cat'. The do-while
                                                // exits on the first mismatch and the continue skips
                                                // that word; running out of positions adds it.
                                                z74 positions = new b84(0, normalizedPart.length() - 1, 1);
                                                fits: {
                                                    if (!(positions instanceof Collection)
                                                            || !((Collection) positions).isEmpty()) {
                                                        Iterator positionIterator = positions.iterator();
                                                        int position;
                                                        do {
                                                            if (!((a84) positionIterator).t) {
                                                                break fits;
                                                            }
                                                            position = ((t74) positionIterator).nextInt();
                                                        } while (normalizedPart.charAt(position) == '*'
                                                                || normalizedPart.charAt(position) == candidate.charAt(position));
                                                        continue;
                                                    }
                                                }
                                                fitting.add(word);
                                            }
                                        }
                                        options = CollectionsKt.toSet(fitting);
                                    }
                                } else {
                                    options = WildcardRules.isWord(part) ? mh8.w(TextNormalizer.normalize(part)) : null;
                                }
                                candidates.add(options);
                            }
                            // narrow each wildcard part by its neighbours until nothing changes
                            ArrayList options = new ArrayList<>(candidates);
                            // Candidate sets only shrink. Each replacement is either a strict
                            // subset of the current set or an emptied non-empty set, so the loop
                            // ends after finitely many passes.
                            int changed = 1;
                            while (changed != 0) {
                                Iterator partIterator = parts.iterator();
                                int index = 0;
                                changed = 0;
                                while (partIterator.hasNext()) {
                                    int next = index + 1;
                                    if (WildcardRules.isWildcard((String) partIterator.next())) {
                                        // getOrNull returns null past either end and for non-word
                                        // parts, so a wildcard at the start or end is checked
                                        // against its other side only.
                                        Set before = (Set) CollectionsKt.getOrNull(options, index - 1);
                                        Set after = (Set) CollectionsKt.getOrNull(options, next);
                                        // A wildcard with no word-like neighbour on either side
                                        // cannot be checked. In a name of several parts its
                                        // candidates are emptied, which later makes resolution
                                        // give up. A name that is a single wildcard keeps its
                                        // candidates.
                                        if (before == null && after == null) {
                                            if (parts.size() > 1) {
                                                Object current = options.get(index);
                                                if (!((Collection) current).isEmpty()) {
                                                    options.set(index, emptySet);
                                                    changed = 1;
                                                }
                                            }
                                            index = next;
                                            continue;
                                        }
                                        Object current = options.get(index);
                                        Iterable currentWords = (Iterable) current;
                                        ArrayList kept = new ArrayList<>();
                                        // A candidate is kept when some word of before may precede
                                        // it according to resolver.canFollow. Failing that, it is
                                        // kept when some word of after may follow it. An empty
                                        // neighbour set counts as no match on that side. With
                                        // after null, a word is dropped as soon as the before
                                        // check fails.
                                        nextWord: for (Object word : currentWords) {
                                            String candidate = (String) word;
                                            keep: {
                                                checkAfter: {
                                                    if (before != null) {
                                                        Iterable beforeWords = (Iterable) before;
                                                        if (!(beforeWords instanceof Collection)
                                                                || !((Collection) beforeWords).isEmpty()) {
                                                            Iterator beforeIterator = beforeWords.iterator();
                                                            do {
                                                                if (!beforeIterator.hasNext()) {
                                                                    break checkAfter;
                                                                }
                                                            } while (!resolver.canFollow((String) beforeIterator.next(), candidate));
                                                            break keep;
                                                        }
                                                    }
                                                }
                                                if (after == null) {
                                                    continue;
                                                }
                                                Iterable afterWords = (Iterable) after;
                                                if (afterWords instanceof Collection
                                                        && ((Collection) afterWords).isEmpty()) {
                                                    continue;
                                                }
                                                Iterator afterIterator = afterWords.iterator();
                                                do {
                                                    if (!afterIterator.hasNext()) {
                                                        continue nextWord;
                                                    }
                                                } while (!resolver.canFollow(candidate, (String) afterIterator.next()));
                                            }
                                            kept.add(word);
                                        }
                                        Set keptSet = CollectionsKt.toSet(kept);
                                        // Only a real change sets changed, so the outer loop stops
                                        // after a full pass in which nothing was narrowed.
                                        if (!keptSet.equals(options.get(index))) {
                                            options.set(index, keptSet);
                                            index = next;
                                            changed = 1;
                                            continue;
                                        }
                                    }
                                    index = next;
                                }
                            }
                            // chosen receives one string per part: plain parts unchanged and
                            // wildcard parts replaced. Any wildcard whose set is not exactly one
                            // word stops resolution and keeps the original name.
                            ArrayList chosen = new ArrayList<>(parts.size());
                            Iterator partIterator = parts.iterator();
                            int index = 0;
                            while (partIterator.hasNext()) {
                                int next = index + 1;
                                String part = (String) partIterator.next();
                                if (!WildcardRules.isWildcard(part)) {
                                    chosen.add(part);
                                } else {
                                    Object current = options.get(index);
                                    String only = (String) CollectionsKt.singleOrNull((Iterable) current);
                                    if (only == null) {
                                        resolvedName = name;
                                        break resolved;
                                    }
                                    Set afterSet = (Set) CollectionsKt.getOrNull(options, next);
                                    String afterWord;
                                    if (afterSet != null) {
                                        afterWord = (String) CollectionsKt.singleOrNull((Iterable) afterSet);
                                    } else {
                                        afterWord = null;
                                    }
                                    // next was read before this decrement, so this lookup reads
                                    // the previous part's set. index is set back to next at the
                                    // end of the iteration.
                                    index--;
                                    Set beforeSet = (Set) CollectionsKt.getOrNull(options, index);
                                    String beforeWord;
                                    if (beforeSet != null) {
                                        beforeWord = (String) CollectionsKt.singleOrNull((Iterable) beforeSet);
                                    } else {
                                        beforeWord = null;
                                    }
                                    String pick;
                                    // The surviving word is turned into output text in three
                                    // tries. First comes resolver.pickNeighbour with the next
                                    // part's word and true. Then comes pickNeighbour with the
                                    // previous part's word and false. Last comes the first key of
                                    // candidatesByPattern for that word after sorting by
                                    // ResolverComparator, and getValueOrThrow expects an entry
                                    // there.
                                    if (afterWord == null || (pick = resolver.pickNeighbour(only, afterWord, true)) == null) {
                                        if (beforeWord != null) {
                                            pick = resolver.pickNeighbour(only, beforeWord, false);
                                        } else {
                                            pick = null;
                                        }
                                        if (pick == null) {
                                            Set entries = ((LinkedHashMap) ComposeHelpers.getValueOrThrow(only, (HashMap) resolver.candidatesByPattern))
                                                    .entrySet();
                                            Iterable entryIterable = (Iterable) entries;
                                            EntryScore score = new EntryScore((byte) 9);
                                            Object key = ((Map.Entry) CollectionsKt.first(CollectionsKt.sortedWith(entryIterable,
                                                    new ResolverComparator(score, resolver, (byte) 4)))).getKey();
                                            pick = (String) key;
                                        }
                                    }
                                    chosen.add(pick);
                                }
                                index = next;
                            }
                            // put the chosen words back in place of the matched parts
                            StringBuilder rebuilt = new StringBuilder();
                            // chosen.get(partIndex) lines up with each match because both passes
                            // match the same pattern on the same text. Text around the matches is
                            // copied from name unchanged.
                            RegexMatchSequence partMatches = vi7.c(wildcardPattern, name);
                            RegexMatchIterator matchIterator = new RegexMatchIterator(partMatches);
                            int start = 0;
                            int partIndex = 0;
                            while (matchIterator.hasNext()) {
                                Object match = matchIterator.next();
                                int nextPart = partIndex + 1;
                                if (partIndex < 0) {
                                    MiscUtils.throwIndexOverflow();
                                    throw null;
                                }
                                RegexMatchResult matchResult = (RegexMatchResult) match;
                                rebuilt.append(name, start, matchResult.getRange().r);
                                rebuilt.append((String) chosen.get(partIndex));
                                start = matchResult.getRange().s + 1;
                                partIndex = nextPart;
                            }
                            resolvedName = rebuilt.append(name, start, name.length()).toString();
                            break resolved;
                        }
                    }
                    // Reached when parts exist but none of them is a wildcard.
                    resolvedName = name;
                }
                // A copy carrying resolvedName is classified only when wildcard resolution changed
                // the name. Otherwise withId, which may carry an acronym expansion, is classified
                // as is.
                StreamResult parsed = StreamTypeDetector.classifyStream(
                        resolvedName.equals(name) ? withId : RawEntry.copy(withId, resolvedName, null, 131070), true, true);
                if (!(parsed instanceof EntryStreamResult)) {
                    // Rejected entries are tallied per StreamClass in failureCounts and are not
                    // added. Any result that is not an EntryStreamResult is cast to
                    // SimpleStreamResult.
                    Map failures = config.failureCounts;
                    StreamClass reason = ((SimpleStreamResult) parsed).type;
                    Integer one = 1;
                    failures.merge(reason, one, new ScoreFunctionDispatch((byte) 6));
                } else {
                    NormalisedEntry entry = ((EntryStreamResult) parsed).entry;
                    if (id != null && withId != raw) {
                        entry = NormalisedEntry.copy(entry, null, null, null, null, false, 0L, null,
                                Dictionaries.idFrom(id), null, null, 133169151);
                    }
                    // For a resolved wildcard name, the original is classified a second time. If
                    // that succeeds with a name different from the new entry's, the original name
                    // is kept on the copy. It goes into the argument slot that renameEntry and
                    // collapseKeyGroups fill with keyName.
                    if (!resolvedName.equals(name)) {
                        if (specials != null) {
                            specials.add(new Pair3(name, resolvedName));
                        }
                        StreamResult original = StreamTypeDetector.classifyStream(withId, true, true);
                        EntryStreamResult originalEntry;
                        if (original instanceof EntryStreamResult) {
                            originalEntry = (EntryStreamResult) original;
                        } else {
                            originalEntry = null;
                        }
                        String originalName;
                        if (originalEntry != null) {
                            originalName = originalEntry.entry.name;
                        } else {
                            originalName = null;
                        }
                        if (originalName != null && !originalName.equals(entry.name)) {
                            entry = NormalisedEntry.copy(entry, null, null, null, null, false, 0L, null, null,
                                    originalName, null, 130023423);
                        }
                    }
                    config.addEntry(entry);
                }
            }
        }
        // Clearing and trimming pending, dropping the resolver and emptying shortNames and
        // pendingKeys make this a one-shot step for the builder's staged data.
        pending.clear();
        pending.trimToSize();
        config.resolver = null;
        shortNames.clear();
        config.pendingKeys.clear();
        return EmptyList.INSTANCE;
    }

    /**
     * The cheap k19.E test with '*' runs first, so names that fail it are never split. Otherwise
     * the method returns true when any piece from emptyNamespace.i passes
     * WildcardRules.isWildcard.
     */
    public static final boolean hasWildcardPart(String givenName) {
        if (k19.E(givenName, '*')) {
            List parts = emptyNamespace.i(givenName);
            if (!parts.isEmpty()) {
                Iterator iterator = parts.iterator();
                while (iterator.hasNext()) {
                    if (WildcardRules.isWildcard((String) iterator.next())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True for exactly two characters, a digit followed by 'K' or 'k'. For example, '4K' and '8k'
     * pass, while '10K' and 'K4' fail.
     */
    public static final boolean isNumericK(String tag) {
        return tag.length() == 2 && Character.isDigit(tag.charAt(0)) && (tag.charAt(1) == 'K' || tag.charAt(1) == 'k');
    }

    /**
     * For each group, finds the first item whose trailingTag passes isNumericK and then examines
     * the whole group once. Names are parsed by ChannelNameParser.parseWithStem, and the distinct
     * numbers under each stem are counted. Qualifying items are removed and re-inserted with the
     * tag appended to their name. A bucket moves only when every entry in it carries the same tag.
     * The method returns an empty list.
     */
    public static final List collapseKeyGroups(PlaylistBuilder result) {
        for (Map.Entry groupEntry : (Set<Map.Entry>) result.groups.entrySet()) {
            String key = (String) groupEntry.getKey();
            LinkedHashMap groupItems = (LinkedHashMap) groupEntry.getValue();
            for (Object item : groupItems.values()) {
                // A bucket is represented by its first entry, both for the tag test and for stem
                // counting.
                if (item instanceof EntryBucket) {
                    item = CollectionsKt.first(((EntryBucket) item).entries);
                }
                String trailingTag = ((NormalisedEntry) item).trailingTag;
                if (trailingTag != null && isNumericK(trailingTag)) {
                    HashMap counts = new HashMap<>();
                    for (Object member : groupItems.values()) {
                        if (member instanceof EntryBucket) {
                            member = CollectionsKt.first(((EntryBucket) member).entries);
                        }
                        NormalisedEntry entry = (NormalisedEntry) member;
                        NumberName parsed = ChannelNameParser.parseWithStem(entry.name);
                        if (parsed != null) {
                            String stemKey = parsed.stemKey;
                            Object numbers = counts.get(stemKey);
                            if (numbers == null) {
                                numbers = new HashSet<>();
                                counts.put(stemKey, numbers);
                            }
                            ((Collection) numbers).add(parsed.number);
                        }
                    }
                    LinkedHashMap qualifying = new LinkedHashMap<>();
                    for (Map.Entry countEntry : (Set<Map.Entry>) counts.entrySet()) {
                        String stem = (String) countEntry.getKey();
                        // Distinct numbers are counted, not entries. For example, numbers 1, 2, 3
                        // and 4 under one stem qualify, while 1, 1, 2 and 3 do not.
                        if (((HashSet) countEntry.getValue()).size() >= 4) {
                            // The stop-word and broadcaster-name checks apply to k19.o0 of the
                            // stem with '#'.
                            if (!ChannelNameParser.STOP_WORDS.contains(k19.o0('#', stem, stem))
                                    && !ChannelNameParser.BROADCASTER_NAMES.contains(k19.o0('#', stem, stem))) {
                                qualifying.put(countEntry.getKey(), countEntry.getValue());
                            }
                        }
                    }
                    Set stemsForKCollapse = qualifying.keySet();
                    if (!stemsForKCollapse.isEmpty()) {
                        ArrayList toRemove = new ArrayList<>();
                        Iterator iterator = groupItems.entrySet().iterator();
                        nextItem: while (iterator.hasNext()) {
                            Object next = iterator.next();
                            Object value = ((Map.Entry) next).getValue();
                            boolean isBucket = value instanceof EntryBucket;
                            NormalisedEntry first = isBucket ? (NormalisedEntry) CollectionsKt.first(((EntryBucket) value).entries)
                                    : (NormalisedEntry) value;
                            String tag = first.trailingTag;
                            String name = first.name;
                            if (tag != null) {
                                if (!isNumericK(tag)) {
                                    tag = null;
                                }
                                if (tag != null) {
                                    // The normalizePlus form of the item's name is compared with
                                    // stem keys from parseWithStem, so both must produce the same
                                    // form for an item to match.
                                    if (stemsForKCollapse.contains(ChannelNameParser.normalizePlus(name))) {
                                        if (isBucket) {
                                            ArrayList entries = ((EntryBucket) value).entries;
                                            if (!entries.isEmpty()) {
                                                // A bucket whose entries carry different tags is
                                                // left in place, even when its first entry
                                                // qualifies.
                                                for (NormalisedEntry e : (ArrayList<NormalisedEntry>) entries) {
                                                    if (!Intrinsics.areEqual(e.trailingTag, tag)) {
                                                        continue nextItem;
                                                    }
                                                }
                                            }
                                            iterator.remove();
                                            Iterator bucketIterator = entries.iterator();
                                            while (bucketIterator.hasNext()) {
                                                NormalisedEntry e = (NormalisedEntry) bucketIterator.next();
                                                String entryName = e.name;
                                                // Each new name is built with CaseUtils.joinWith
                                                // from the entry name, a space and the tag, and its
                                                // flattened form is made the usual way. An unset
                                                // keyName is filled with the pre-merge name, so that
                                                // name stays on the entry.
                                                String colName = CaseUtils.joinWith(entryName, " ", tag);
                                                String colNorm = TextNormalizer.normalize(colName);
                                                StringBuilder builder = new StringBuilder(colNorm.length());
                                                int length = colNorm.length();
                                                for (int i = 0; i < length; i++) {
                                                    char charAt = colNorm.charAt(i);
                                                    if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                                                        builder.append(charAt);
                                                    }
                                                }
                                                String flat = builder.toString();
                                                String keyName = e.keyName;
                                                toRemove.add(NormalisedEntry.copy(e, null, null, colName, flat, false, 0L,
                                                        null, null, keyName == null ? entryName : keyName, null, 130023411));
                                            }
                                            // The bucket is fully handled, so the single-entry
                                            // path below is skipped.
                                            continue;
                                        }
                                        iterator.remove();
                                        // The new name is the old name, a space and the tag; for
                                        // example, 'Cinema' with '4K' gives 'Cinema 4K'.
                                        String mergedName = new StringBuilder(name).append(" ").append(tag).toString();
                                        String mergedNorm = TextNormalizer.normalize(mergedName);
                                        StringBuilder builder = new StringBuilder(mergedNorm.length());
                                        int length = mergedNorm.length();
                                        for (int i = 0; i < length; i++) {
                                            char charAt = mergedNorm.charAt(i);
                                            if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                                                builder.append(charAt);
                                            }
                                        }
                                        String flat = builder.toString();
                                        String keyName = first.keyName;
                                        toRemove.add(NormalisedEntry.copy(first, null, null, mergedName, flat, false, 0L,
                                                null, null, keyName == null ? name : keyName, null, 130023411));
                                    }
                                }
                            }
                        }
                        // toRemove holds the renamed copies that are inserted here. totalCount is
                        // lowered before each insert and raised back only when insertEntry returns
                        // true, so each refused entry reduces the count by one.
                        Iterator reinsert = toRemove.iterator();
                        while (reinsert.hasNext()) {
                            NormalisedEntry e = (NormalisedEntry) reinsert.next();
                            result.totalCount--;
                            if (result.insertEntry(e)) {
                                result.totalCount++;
                            }
                        }
                    }
                    // Only the first numeric-K item starts the check; the group is not scanned
                    // again after it.
                    break;
                }
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Returns the first entry whose restricted flag is false, or the first entry when all are
     * restricted. An empty list makes CollectionsKt.first throw NoSuchElementException.
     */
    public static final NormalisedEntry pickPreferred(List entries) {
        Iterator iterator = entries.iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (((NormalisedEntry) candidate).restricted);
        NormalisedEntry preferred = (NormalisedEntry) candidate;
        if (preferred == null) {
            return (NormalisedEntry) CollectionsKt.first(entries);
        }
        return preferred;
    }

    /**
     * Decides which brand spellings to strip from names in each group and which single entries to
     * rename, then rebuilds result.groups. It first indexes every entry by group and records
     * fallback keys for plain entries. It counts brands overall and per group, keeping qualifying,
     * unambiguous brands whose removal causes no name clash. It collects entries whose stripped
     * name has a same-country twin in another group. Those renames are capped at 16 per key, then
     * all entries are reinserted in sorted order. It returns an empty DummyMediaDrm in every case.
     */
    public static final DummyMediaDrm buildRenamePlan(PlaylistBuilder result, Set knownNames) {
        Integer one = 1;
        HashMap grouped = new HashMap<>();
        HashSet fallbackKeys = new HashSet<>();
        HashMap fallbackIndex = new HashMap<>();
        ArrayList fallbackSlots = new ArrayList<>();
        HashMap regionFallbackIndex = new HashMap<>();
        // groups is result.groups itself. The indexing and counting passes only read it; only the
        // final pass clears and refills it.
        HashMap groups = result.groups;
        for (Object groupMap : groups.values()) {
            for (Object item : ((LinkedHashMap) groupMap).values()) {
                if (item instanceof NormalisedEntry) {
                    indexEntry(result, knownNames, grouped, fallbackKeys, regionFallbackIndex, fallbackIndex,
                            fallbackSlots, (NormalisedEntry) item);
                    continue;
                }
                Iterator iterator = ((EntryBucket) item).entries.iterator();
                while (iterator.hasNext()) {
                    Object bucketItem = iterator.next();
                    indexEntry(result, knownNames, grouped, fallbackKeys, regionFallbackIndex, fallbackIndex,
                            fallbackSlots, (NormalisedEntry) bucketItem);
                }
            }
        }
        HashMap strongScoreByKey = new HashMap<>();
        HashMap scoreByKey = new HashMap<>();
        // strongScoreByKey counts every occurrence of each brand across grouped entries.
        // scoreByKey counts only the occurrences whose flattened rest is also the matchName of
        // some fallback entry. isAmbiguous compares the two counts.
        for (Object list : grouped.values()) {
            Iterator iterator = ((ArrayList) list).iterator();
            while (iterator.hasNext()) {
                NormalisedEntry item = (NormalisedEntry) iterator.next();
                Pair3 extracted = NameIndex.lookup(item.name, knownNames);
                if (extracted != null) {
                    String brand = (String) extracted.first;
                    String fullName = (String) extracted.second;
                    strongScoreByKey.merge(brand, one, new ScoreFunctionDispatch((byte) 13));
                    String normalized = TextNormalizer.normalize(fullName);
                    StringBuilder builder = new StringBuilder(normalized.length());
                    int length = normalized.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = normalized.charAt(i);
                        if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                            builder.append(charAt);
                        }
                    }
                    if (fallbackIndex.containsKey(builder.toString())) {
                        scoreByKey.merge(brand, one, new ScoreFunctionDispatch((byte) 14));
                    }
                }
            }
        }
        HashMap surfaceForms = new HashMap<>();
        ArrayList candidates = new ArrayList<>();
        Iterator groupIterator = grouped.entrySet().iterator();
        EmptyList empty;
        while (true) {
            boolean hasNext = groupIterator.hasNext();
            empty = EmptyList.INSTANCE;
            if (!hasNext) {
                break;
            }
            Map.Entry groupEntry = (Map.Entry) groupIterator.next();
            String group = (String) groupEntry.getKey();
            ArrayList entries = (ArrayList) groupEntry.getValue();
            HashMap countsByKey = new HashMap<>();
            Iterator entryIterator = entries.iterator();
            while (entryIterator.hasNext()) {
                NormalisedEntry entry = (NormalisedEntry) entryIterator.next();
                Pair3 extracted = NameIndex.lookup(entry.name, knownNames);
                if (extracted != null) {
                    String brand = (String) extracted.first;
                    countsByKey.merge(brand, one, new ScoreFunctionDispatch((byte) 15));
                }
            }
            if (!countsByKey.isEmpty()) {
                int groupSize = entries.size();
                LinkedHashMap qualifying = new LinkedHashMap<>();
                for (Map.Entry spEntry : (Set<Map.Entry>) countsByKey.entrySet()) {
                    String brand = (String) spEntry.getKey();
                    int cnt = ((Number) spEntry.getValue()).intValue();
                    // A brand qualifies in a group when it appears 20 or more times, or at least
                    // twice in at least half the group, or when NameIndex.isKnownName accepts it.
                    // For example, in a group of 10, five hits qualify (5 << 1 = 10 >= 10) and
                    // four do not.
                    if (cnt >= 20 || cnt >= 2 && cnt << 1 >= groupSize || NameIndex.isKnownName(brand, knownNames)) {
                        qualifying.put(spEntry.getKey(), spEntry.getValue());
                    }
                }
                Set spellings = qualifying.keySet();
                Iterable spellingIterable = (Iterable) spellings;
                ArrayList ambiguous = new ArrayList<>();
                ArrayList unambiguous = new ArrayList<>();
                for (Object spelling : spellingIterable) {
                    // Ambiguous spellings still count as qualifying, which keeps their entries out
                    // of the twin search below, but they are never stripped.
                    if (isAmbiguous(fallbackKeys, knownNames, strongScoreByKey, scoreByKey, (String) spelling)) {
                        ambiguous.add(spelling);
                    } else {
                        unambiguous.add(spelling);
                    }
                }
                List members;
                Set brands;
                if (unambiguous.isEmpty()) {
                    brands = EmptySet.INSTANCE;
                    members = entries;
                } else {
                    ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
                    Iterator nameIterator = entries.iterator();
                    while (nameIterator.hasNext()) {
                        names.add(((NormalisedEntry) nameIterator.next()).name);
                    }
                    brands = CollectionsKt.toSet(unambiguous);
                    if (!brands.isEmpty()) {
                        // originalByKey keeps the first original name for each flattened name in
                        // the group, so a stripped name that lands on an existing name can be
                        // detected.
                        HashMap originalByKey = new HashMap<>(names.size() << 1);
                        for (String name : (ArrayList<String>) names) {
                            String normalized = TextNormalizer.normalize(name);
                            StringBuilder builder = new StringBuilder(normalized.length());
                            int length = normalized.length();
                            for (int i = 0; i < length; i++) {
                                char charAt = normalized.charAt(i);
                                if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                                    builder.append(charAt);
                                }
                            }
                            originalByKey.putIfAbsent(builder.toString(), name);
                        }
                        members = entries;
                        HashSet remaining = new HashSet<>((Collection) brands);
                        brands = remaining;
                        HashMap strippedNames = new HashMap<>();
                        // a brand stays only if stripping it never collides with another name
                        for (String name : (ArrayList<String>) names) {
                            Pair3 extracted = NameIndex.lookup(name, knownNames);
                            if (extracted != null) {
                                String brand = (String) extracted.first;
                                String fullName = (String) extracted.second;
                                if (remaining.contains(brand)) {
                                    // For example, suppose two names strip to the same flatFull
                                    // but their flattened originals differ. The second put then
                                    // returns a different previous value and the brand is dropped.
                                    // The brand is also dropped when flatFull is another name's
                                    // key in originalByKey.
                                    String flatFull = KeyFormatter.flatten(fullName);
                                    String flatName = KeyFormatter.flatten(name);
                                    if (!originalByKey.containsKey(flatFull) || flatFull.equals(flatName)) {
                                        String previous = (String) strippedNames.put(flatFull, flatName);
                                        if (previous == null || previous.equals(flatName)) {
                                            continue;
                                        }
                                    }
                                    remaining.remove(brand);
                                }
                            }
                        }
                    } else {
                        members = entries;
                    }
                }
                Collection brandCollection = (Collection) brands;
                // surfaceForms holds, per group, the brands that the final pass strips from every
                // entry in that group whose lookup finds one of them.
                if (!brandCollection.isEmpty()) {
                    surfaceForms.put(group, brands);
                }
                // The twin search runs only when some brand in this group failed to qualify, and
                // inside it only entries with such non-qualifying brands are considered.
                if (spellings.size() < countsByKey.size()) {
                    Collection accepted = (Collection) spellings;
                    ArrayList mirror = new ArrayList<>();
                    for (NormalisedEntry entry : (List<NormalisedEntry>) members) {
                        Pair3 extracted = NameIndex.lookup(entry.name, knownNames);
                        if (extracted == null) {
                            continue;
                        }
                        String brand = (String) extracted.first;
                        String fullName = (String) extracted.second;
                        if (!accepted.contains(brand)) {
                            String normalized = TextNormalizer.normalize(fullName);
                            StringBuilder builder = new StringBuilder(normalized.length());
                            int length = normalized.length();
                            for (int i = 0; i < length; i++) {
                                char charAt = normalized.charAt(i);
                                if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                                    builder.append(charAt);
                                }
                            }
                            String flat = builder.toString();
                            boolean alreadyHandled = result.resolvedItems.containsKey(entry.index);
                            boolean ambiguousBrand = isAmbiguous(fallbackKeys, knownNames, strongScoreByKey, scoreByKey,
                                    brand);
                            String own = entry.countryCode;
                            // twins lists the fallbackSlots entries recorded for fallback entries
                            // whose matchName equals this entry's flattened rest. fallbackIndex
                            // stores a single slot as an Integer and several as an int[].
                            Object slot = fallbackIndex.get(flat);
                            List twins;
                            if (slot == null) {
                                twins = empty;
                            } else if (slot instanceof Integer) {
                                twins = EffectsAndCollections.listOf(fallbackSlots.get(((Number) slot).intValue()));
                            } else {
                                int[] ids = (int[]) slot;
                                ArrayList twinList = new ArrayList<>(ids.length);
                                for (int id : ids) {
                                    twinList.add((Pair3) fallbackSlots.get(id));
                                }
                                twins = twinList;
                            }
                            // The kind is decided in priority order, and only 'lifted' adds a
                            // candidate. That requires the entry to be missing from resolvedItems
                            // and its brand not to be ambiguous. The rest must not be a short or
                            // common word when none of its characters passes wq1.z. No twin's s
                            // may equal this group, and some twin's r must equal the entry's
                            // country code.
                            String kind;
                            classify: {
                                if (alreadyHandled) {
                                    kind = "event";
                                } else if (!ambiguousBrand) {
                                    String trimmed = k19.t0(fullName).toString();
                                    int i = 0;
                                    while (true) {
                                        if (i >= trimmed.length()) {
                                            String restKey = TextNormalizer.toKey(fullName);
                                            // A restKey of three characters or fewer, or one that
                                            // is a stop word or generic word, is labelled
                                            // shortRest.
                                            if (restKey.length() <= 3 || ChannelNameParser.STOP_WORDS.contains(restKey)
                                                    || NameIndex.genericWords.contains(restKey)) {
                                                kind = "shortRest";
                                                break classify;
                                            }
                                            break;
                                        }
                                        if (wq1.z(trimmed.charAt(i))) {
                                            break;
                                        }
                                        i++;
                                    }
                                    ownGroup: {
                                        if (!twins.isEmpty()) {
                                            Iterator twinIterator = twins.iterator();
                                            do {
                                                if (!twinIterator.hasNext()) {
                                                    break ownGroup;
                                                }
                                            } while (!Intrinsics.areEqual(((Pair3) twinIterator.next()).s, group));
                                            kind = "ownGroupTwin";
                                            break classify;
                                        }
                                    }
                                    sameCountry: {
                                        if (!twins.isEmpty()) {
                                            Iterator twinIterator = twins.iterator();
                                            do {
                                                if (!twinIterator.hasNext()) {
                                                    break sameCountry;
                                                }
                                            } while (!Intrinsics.areEqual(((Pair3) twinIterator.next()).r, own));
                                            kind = "lifted";
                                            break classify;
                                        }
                                    }
                                    kind = !twins.isEmpty() ? "otherCountry" : "noTwin";
                                } else {
                                    kind = "brand";
                                }
                            }
                            if (kind.equals("lifted")) {
                                mirror.add(new CandidateRecord(entry, group, brand, fullName, flat));
                            }
                        }
                    }
                    if (!mirror.isEmpty()) {
                        // pairs maps each flattened rest to the first matchName seen for it. A
                        // second, different matchName for the same rest blocks that rest, so
                        // distinct entries never collapse onto one name. Entries whose brand is
                        // stripped group-wide add their own rests, which blocks lifted candidates
                        // that would clash with them.
                        HashMap pairs = new HashMap<>();
                        HashSet blocked = new HashSet<>();
                        Iterator mirrorIterator = mirror.iterator();
                        while (mirrorIterator.hasNext()) {
                            CandidateRecord record = (CandidateRecord) mirrorIterator.next();
                            String norm = record.normalized;
                            String matchName = record.entry.matchName;
                            String prev = (String) pairs.putIfAbsent(norm, matchName);
                            if (prev != null && !prev.equals(matchName)) {
                                blocked.add(norm);
                            }
                        }
                        if (!brandCollection.isEmpty()) {
                            for (NormalisedEntry entry : (List<NormalisedEntry>) members) {
                                Pair3 extracted = NameIndex.lookup(entry.name, knownNames);
                                if (extracted != null) {
                                    String brand = (String) extracted.first;
                                    String fullName = (String) extracted.second;
                                    if (brands.contains(brand)) {
                                        String normalized = TextNormalizer.normalize(fullName);
                                        StringBuilder builder = new StringBuilder(normalized.length());
                                        int length = normalized.length();
                                        for (int i = 0; i < length; i++) {
                                            char charAt = normalized.charAt(i);
                                            if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                                                builder.append(charAt);
                                            }
                                        }
                                        String flat = builder.toString();
                                        String matchName = entry.matchName;
                                        String prev = (String) pairs.putIfAbsent(flat, matchName);
                                        if (prev != null && !prev.equals(matchName)) {
                                            blocked.add(flat);
                                        }
                                    }
                                }
                            }
                        }
                        Iterator acceptIterator = mirror.iterator();
                        while (acceptIterator.hasNext()) {
                            CandidateRecord record = (CandidateRecord) acceptIterator.next();
                            if (!blocked.contains(record.normalized)) {
                                candidates.add(record);
                            }
                        }
                    }
                }
            }
        }
        // grouped, fallbackKeys and fallbackIndex are released here; nothing after this point
        // reads them.
        grouped.clear();
        fallbackKeys.clear();
        fallbackIndex.clear();
        Map resolved;
        if (candidates.isEmpty()) {
            resolved = MapsKt.emptyMap();
        } else {
            // Sorting with SortComparator decides which candidates win when a key reaches the cap
            // below.
            if (candidates.size() > 1) {
                i61.s0(new SortComparator((byte) 14), candidates);
            }
            HashSet normalizedKeys = new HashSet<>();
            HashSet candidateIndices = new HashSet<>();
            for (CandidateRecord record : (ArrayList<CandidateRecord>) candidates) {
                normalizedKeys.add(record.normalized);
                candidateIndices.add(record.entry.index);
            }
            HashMap groupedScores = new HashMap<>();
            HashMap countryScores = new HashMap<>();
            for (Object groupMap : groups.values()) {
                for (Object item : ((LinkedHashMap) groupMap).values()) {
                    // Every non-candidate entry that already uses a candidate's key is counted
                    // first, so the cap of 16 covers existing entries as well as renames.
                    if (item instanceof NormalisedEntry) {
                        recordMatch(candidateIndices, surfaceForms, knownNames, normalizedKeys, countryScores,
                                groupedScores, (NormalisedEntry) item);
                        continue;
                    }
                    Iterator iterator = ((EntryBucket) item).entries.iterator();
                    while (iterator.hasNext()) {
                        Object bucketItem = iterator.next();
                        recordMatch(candidateIndices, surfaceForms, knownNames, normalizedKeys, countryScores,
                                groupedScores, (NormalisedEntry) bucketItem);
                    }
                }
            }
            HashMap renamed = new HashMap<>();
            resolved = renamed;
            // at most 16 renames per country key and per grouped key
            for (CandidateRecord record : (ArrayList<CandidateRecord>) candidates) {
                NormalisedEntry original = record.entry;
                // A rename needs both counts below 16. For example, if recordMatch found 15
                // entries on a country key, only the first candidate in sort order with that key
                // is renamed; a later one sees 16 and keeps its name.
                NormalisedEntry renamedEntry = renameEntry(original, record.brand, record.fullName, knownNames);
                String countryKey = CaseUtils.joinWith(original.countryCode, "", record.normalized);
                String fullKey = StringHelpers.concatThreeStrings(countryKey, "", buildGroupedName(renamedEntry));
                Integer groupedCount = (Integer) groupedScores.get(fullKey);
                int groupedValue;
                if (groupedCount != null) {
                    groupedValue = groupedCount;
                } else {
                    groupedValue = 0;
                }
                Integer countryCount = (Integer) countryScores.get(countryKey);
                int countryValue;
                if (countryCount != null) {
                    countryValue = countryCount;
                } else {
                    countryValue = 0;
                }
                if (groupedValue < 16 && countryValue < 16) {
                    groupedValue++;
                    groupedScores.put(fullKey, groupedValue);
                    countryValue++;
                    countryScores.put(countryKey, countryValue);
                    renamed.put(original.index, renamedEntry);
                }
            }
        }
        // With nothing to strip and nothing renamed, the groups are left as they are.
        if (surfaceForms.isEmpty() && resolved.isEmpty()) {
            return new DummyMediaDrm(empty, empty, empty);
        }
        ArrayList all = new ArrayList<>(result.totalCount);
        for (Object groupMap : groups.values()) {
            for (Object item : ((LinkedHashMap) groupMap).values()) {
                if (item instanceof NormalisedEntry) {
                    all.add(item);
                    continue;
                }
                CollectionsKt.addAll(all, ((EntryBucket) item).entries);
            }
        }
        // All entries are pulled out and groups cleared first, then reinserted in SortComparator
        // order, so insertEntry sees them in a fixed order.
        groups.clear();
        if (all.size() > 1) {
            i61.s0(new SortComparator((byte) 15), all);
        }
        Iterator allIterator = all.iterator();
        while (allIterator.hasNext()) {
            NormalisedEntry item = (NormalisedEntry) allIterator.next();
            // A planned rename takes precedence. Otherwise the entry loses its brand when its
            // group kept that brand in surfaceForms.
            NormalisedEntry entry = (NormalisedEntry) resolved.get(item.index);
            if (entry == null) {
                String group = item.group;
                Pair3 matched = null;
                Set groupSurfaces;
                if (group != null) {
                    groupSurfaces = (Set) surfaceForms.get(group);
                } else {
                    groupSurfaces = null;
                }
                if (groupSurfaces != null) {
                    Pair3 extracted = NameIndex.lookup(item.name, knownNames);
                    if (extracted != null && groupSurfaces.contains(extracted.first)) {
                        matched = extracted;
                    }
                }
                if (matched != null) {
                    item = renameEntry(item, (String) matched.first, (String) matched.second, knownNames);
                }
                entry = item;
            }
            // totalCount drops by one for each entry that insertEntry refuses.
            if (!result.insertEntry(entry)) {
                result.totalCount--;
            }
        }
        return new DummyMediaDrm(empty, empty, empty);
    }

    /**
     * A brand can be ambiguous only if NameIndex.isKnownName rejects it and its key is a common
     * word or is in people. It is then ambiguous when regions < 2 or regions < 10% of count, with
     * missing counts read as 0. For example, count 30 with regions 2 gives 2 < 3, so it is
     * ambiguous, while regions 3 is not. Count 5 with regions 1 is ambiguous, while regions 2 is
     * not.
     */
    public static final boolean isAmbiguous(HashSet people, Set knownNames, HashMap countryCounts, HashMap regionSpread,
            String brand) {
        if (!NameIndex.isKnownName(brand, knownNames)) {
            String searchKey = TextNormalizer.toKey(brand);
            if (NameIndex.commonWords.contains(searchKey) || people.contains(searchKey)) {
                Integer num = (Integer) countryCounts.get(brand);
                int count = num != null ? num.intValue() : 0;
                Integer num2 = (Integer) regionSpread.get(brand);
                int regions;
                if (num2 != null) {
                    regions = num2;
                } else {
                    regions = 0;
                }
                if (regions < 2 || !(regions >= count * 0.1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds item to grouped under its group; entries without a group are not grouped. Some entries
     * also register a fallback key: those not in result.resolvedItems whose name neither matches
     * NameIndex.pattern nor yields a NameIndex.lookup. The key is toKey of k19.o0 with ' ' on the
     * stripped name, and it is added to blocked. fallbackIndex then maps the entry's matchName to
     * the slot of its country and group.
     */
    public static final void indexEntry(PlaylistBuilder result, Set knownNames, HashMap grouped, HashSet blocked,
            HashMap regionFallbackIndex, HashMap fallbackIndex, ArrayList fallbackSlots, NormalisedEntry item) {
        String group = item.group;
        String countryCode = item.countryCode;
        if (group != null) {
            Object list = grouped.get(group);
            if (list == null) {
                list = new ArrayList<>(4);
                grouped.put(group, list);
            }
            ((Collection) list).add(item);
        }
        // Entries already in resolvedItems are grouped but never become fallback entries.
        if (!result.resolvedItems.containsKey(item.index)) {
            String name = item.name;
            RegexMatchResult match = NameIndex.pattern.b(name, 0);
            String fallbackKey = null;
            if (match == null && NameIndex.lookup(name, knownNames) == null) {
                String stripped = k19.t0(name).toString();
                String firstToken = TextNormalizer.toKey(k19.o0(' ', stripped, stripped));
                // An empty key registers nothing, so such an entry adds no slot.
                if (firstToken.length() != 0) {
                    fallbackKey = firstToken;
                }
            }
            if (fallbackKey != null) {
                blocked.add(fallbackKey);
                String matchName = item.matchName;
                Object slots = regionFallbackIndex.get(countryCode);
                if (slots == null) {
                    slots = new HashMap<>(4);
                    regionFallbackIndex.put(countryCode, slots);
                }
                Map slotsByGroup = (Map) slots;
                Object slot = slotsByGroup.get(group);
                // A slot is appended only for a country and group pair not seen before. Slot
                // indices therefore stay stable, and fallbackSlots holds each pair once.
                if (slot == null) {
                    int index = fallbackSlots.size();
                    fallbackSlots.add(new Pair3(countryCode, group));
                    slot = index;
                    slotsByGroup.put(group, slot);
                }
                int slotIndex = ((Number) slot).intValue();
                // For example, a matchName seen in slot 0 and then slot 2 becomes {0, 2}. A third
                // slot 5 grows that to {0, 2, 5} unless wv.d0 holds for 5 and the array. A repeat
                // of a single stored slot leaves the Integer unchanged.
                Object existingID = fallbackIndex.get(matchName);
                if (existingID == null) {
                    fallbackIndex.put(matchName, slotIndex);
                    return;
                }
                if (existingID instanceof Integer) {
                    if (!existingID.equals(slotIndex)) {
                        fallbackIndex.put(matchName, new int[]{((Number) existingID).intValue(), slotIndex});
                        return;
                    }
                } else {
                    int[] existingIDList = (int[]) existingID;
                    if (!wv.d0(slotIndex, existingIDList)) {
                        int length = existingIDList.length;
                        int[] grown = Arrays.copyOf(existingIDList, length + 1);
                        grown[length] = slotIndex;
                        fallbackIndex.put(matchName, grown);
                    }
                }
            }
        }
    }

    /**
     * Splits candidates into clusters that agree on rating and anchor name, and labels each
     * cluster with the anchor, '/' and the rating label. A single candidate returns one pair
     * labelled '' without clustering. Otherwise a candidate joins the first cluster where rating
     * and anchor are each unset on either side or equal, and fills in the cluster's unset values.
     * Ratings are compared by identity. An empty list yields an empty result.
     */
    public static final List groupCandidates(List cands) {
        if (cands.size() == 1) {
            return EffectsAndCollections.listOf(new Pair3(cands, ""));
        }
        ArrayList groups = new ArrayList<>(1);
        ArrayList groupRatings = new ArrayList<>(1);
        ArrayList groupAnchors = new ArrayList<>(1);
        for (NormalisedEntry c : (List<NormalisedEntry>) cands) {
            Category category = c.category;
            int typeCode = category.typeCode();
            Object found = null;
            if (typeCode != 0) {
                category = null;
            }
            AgeRating rating;
            if (category != null) {
                rating = category.rating;
            } else {
                rating = null;
            }
            String anchor = extractSimpleName(c);
            // Order matters: once a cluster takes a rating or anchor from a joiner, later
            // candidates are tested against that value. For example, A (rating R, anchor 'x')
            // starts cluster 0. B (no rating, no anchor) joins it. C (R, 'y') starts cluster 1,
            // because 'y' differs from 'x'.
            Iterator iterator = f61.M(groupRatings).iterator();
            while (((a84) iterator).t) {
                Object index = ((t74) iterator).next();
                int idx = ((Number) index).intValue();
                if ((rating == null || groupRatings.get(idx) == null || groupRatings.get(idx) == rating)
                        && (anchor == null || groupAnchors.get(idx) == null || Intrinsics.areEqual(groupAnchors.get(idx), anchor))) {
                    found = index;
                    break;
                }
            }
            Integer existingIdx = (Integer) found;
            if (existingIdx == null) {
                groups.add(EffectsAndCollections.mutableListOf(new NormalisedEntry[]{c}));
                groupRatings.add(rating);
                groupAnchors.add(anchor);
            } else {
                Object group = groups.get(existingIdx);
                ((Collection) group).add(c);
                if (groupRatings.get(existingIdx) == null) {
                    groupRatings.set(existingIdx, rating);
                }
                if (groupAnchors.get(existingIdx) == null) {
                    groupAnchors.set(existingIdx, anchor);
                }
            }
        }
        z74 indices = f61.M(groups);
        ArrayList result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (((a84) iterator).t) {
            int idx = ((t74) iterator).nextInt();
            Object group = groups.get(idx);
            String anchor = (String) groupAnchors.get(idx);
            if (anchor == null) {
                anchor = "";
            }
            AgeRating rating = (AgeRating) groupRatings.get(idx);
            // Missing parts become empty, so a cluster with neither an anchor nor a rating is
            // labelled '/'.
            String label = StringHelpers.concatThreeStrings(anchor, "/", rating != null ? rating.label : "");
            result.add(new Pair3(group, label));
        }
        return result;
    }

    /**
     * Returns a copy of entry with the brand split off: fullName is passed as the new name text
     * along with its flattened form, and brand is stored. keyName and idFallback are rewritten
     * only when NameIndex.lookup of them finds the same brand. keyName then takes the looked-up
     * rest, and idFallback becomes a copy holding that rest and its flattened form. Otherwise both
     * are kept, and a null idFallback stays null.
     */
    public static final NormalisedEntry renameEntry(NormalisedEntry entry, String brand, String fullName, Set knownNames) {
        String keyName = entry.keyName;
        IdFallback idFallback = null;
        if (keyName != null) {
            Pair3 extracted = NameIndex.lookup(keyName, knownNames);
            if (extracted != null) {
                if (!Intrinsics.areEqual(extracted.first, brand)) {
                    extracted = null;
                }
                if (extracted != null) {
                    String replacement = (String) extracted.second;
                    if (replacement != null) {
                        keyName = replacement;
                    }
                }
            }
        } else {
            keyName = null;
        }
        IdFallback original = entry.idFallback;
        if (original != null) {
            Pair3 extracted = NameIndex.lookup(original.id, knownNames);
            if (extracted != null) {
                if (!Intrinsics.areEqual(extracted.first, brand)) {
                    extracted = null;
                }
                if (extracted != null) {
                    String replacement = (String) extracted.second;
                    if (replacement != null) {
                        String normalized = TextNormalizer.normalize(replacement);
                        StringBuilder builder = new StringBuilder(normalized.length());
                        int length = normalized.length();
                        for (int i = 0; i < length; i++) {
                            char charAt = normalized.charAt(i);
                            if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                                builder.append(charAt);
                            }
                        }
                        idFallback = IdFallback.copyWith(original, replacement, builder.toString(), null, 9);
                    } else {
                        idFallback = original;
                    }
                } else {
                    idFallback = original;
                }
            } else {
                idFallback = original;
            }
        }
        String normalized = TextNormalizer.normalize(fullName);
        StringBuilder builder = new StringBuilder(normalized.length());
        int length = normalized.length();
        for (int i = 0; i < length; i++) {
            char charAt = normalized.charAt(i);
            if (Character.isLetterOrDigit(charAt) || charAt == '+') {
                builder.append(charAt);
            }
        }
        return NormalisedEntry.copy(entry, null, null, fullName, builder.toString(), false, 0L, idFallback, null,
                keyName, brand, 112984051);
    }
}
