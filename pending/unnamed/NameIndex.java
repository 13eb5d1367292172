/*
 * Indexes a list of SignatureEntry items into six tries keyed by normalized text, then matches
 * guide channels against them and records which entry key is given which channel id. The
 * constructor fills the tries once, storing each item's list position as the trie value, and
 * records a per-item flags byte. indexEntry runs once per channel. When all four result maps are
 * set it only gathers candidates into them; otherwise it names entries at once through addPrefixes
 * and addName. addEntry, addName and addAlternates share namedKeys and keyAssigned, so the first
 * call to name a key wins and later calls add only ranked alternates or nothing.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.util.ArrayList;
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

public final class NameIndex {
    /**
     * Entries by position: every trie value and every flags index is a position in this list, so
     * the list must keep its order after construction.
     */
    public final List items;
    /**
     * Optional count of entries per lowercased, trimmed name; when it is null, addEntry counts the
     * matching entries in exactTrie instead.
     */
    public final HashMap nameLookup;
    /**
     * Holds normalized entry names; alternateTrie holds the substringBeforeAt form of a name only
     * when that form differs from the name.
     */
    public final Trie exactTrie;
    public final Trie alternateTrie;
    /**
     * wordTrie is keyed by the title stripped to alphanumerics, and normalizedTrie by the
     * canonical, ignored-word-free form when it differs from that key.
     */
    public final Trie wordTrie;
    public final Trie normalizedTrie;
    public final Trie acronymTrie;
    public final Trie sourceTrie;
    /**
     * One byte per item. The low two bits hold the class (2 primary, 1 secondary, 0 neither), and
     * bit 2 marks a title whose canonical form differs. Example: a primary key with such a title
     * stores 2 | 4 = 6.
     */
    public final byte[] flags;
    /**
     * Keys are country, a NUL char and a tag key ending in '2'; each value lists at most four
     * distinct base names.
     */
    public final HashMap prefixMap;
    /**
     * Maps a channel id to the CandidateUpdate list proposed for it: ID rank 0 from addEntry, NAME
     * rank 0 from addName and NAME ranks 1 to 3 from addAlternates.
     */
    public final HashMap alternatesByKey;
    /**
     * Entry keys that already have an id. addName uses the add() result as its test, so the first
     * assignment wins.
     */
    public final HashSet namedKeys;
    public final HashSet seenKeys;
    /**
     * Maps an entry key to the id it was first named with; addAlternates reads it to skip that id
     * among the alternates.
     */
    public final HashMap keyAssigned;
    /**
     * The four result maps are not final and indexEntry checks each for null: only when all four
     * are set does it gather candidates rather than name keys directly.
     */
    public LinkedHashMap fallbackResults;
    public LinkedHashMap secondaryResults;
    public LinkedHashMap primaryResults;
    public LinkedHashMap exactResults;
    public final HashMap entryByKey;
    public final HashSet fuzzyKeys;
    public final HashSet matchedKeys;
    public final HashSet nameKeys;
    public final HashSet exactKeys;
    public final HashSet exactNameKeys;
    /**
     * Insertion-ordered GuideNoteKey records from addEntry, one set for the unique outcome and one
     * for the failed outcome.
     */
    public final LinkedHashSet orderedUnique;
    public final LinkedHashSet orderedFailed;
    /**
     * AlternateLink records queued by addAlternates for each ranked alternate and by addEntry for
     * each OVERRIDE assignment.
     */
    public final ArrayList pending;

    public NameIndex(List items, Set primaryNames, Set secondaryNames, HashMap nameLookup) {
        // The getClass() calls only force a NullPointerException on null arguments; nameLookup is
        // allowed to be null.
        items.getClass();
        primaryNames.getClass();
        secondaryNames.getClass();
        this.items = items;
        this.nameLookup = nameLookup;
        this.flags = new byte[items.size()];
        this.exactTrie = new Trie();
        this.alternateTrie = new Trie();
        this.wordTrie = new Trie();
        this.normalizedTrie = new Trie();
        this.acronymTrie = new Trie();
        this.sourceTrie = new Trie();
        this.prefixMap = new HashMap();
        this.alternatesByKey = new HashMap();
        this.namedKeys = new HashSet();
        this.seenKeys = new HashSet();
        this.keyAssigned = new HashMap();
        this.exactResults = new LinkedHashMap();
        this.primaryResults = new LinkedHashMap();
        this.secondaryResults = new LinkedHashMap();
        this.fallbackResults = new LinkedHashMap();
        this.entryByKey = new HashMap();
        this.fuzzyKeys = new HashSet();
        this.matchedKeys = new HashSet();
        this.nameKeys = new HashSet();
        this.exactKeys = new HashSet();
        this.exactNameKeys = new HashSet();
        this.orderedUnique = new LinkedHashSet();
        this.orderedFailed = new LinkedHashSet();
        this.pending = new ArrayList();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            SignatureEntry entry = (SignatureEntry) this.items.get(i);
            String name = entry.key;
            String str7 = entry.title;
            // Primary wins when a key is in both sets. Example: a key in primaryNames and
            // secondaryNames gets class 2.
            int byteVal = primaryNames.contains(name) ? 2 : secondaryNames.contains(entry.key) ? 1 : 0;
            int flagVal = byteVal;
            String str8 = entry.name;
            String str6 = null;
            if (str8 != null) {
                String stripped = TextNormalizer.normalize(str8);
                // An empty normalized name becomes null, so no entry is indexed under an empty
                // key.
                if (stripped.length() <= 0) {
                    stripped = null;
                }
                if (stripped != null) {
                    this.exactTrie.add(i, stripped);
                    String transliterated = MiscUtilsKt.substringBeforeAt(stripped);
                    if (!transliterated.equals(stripped)) {
                        this.alternateTrie.add(i, transliterated);
                    }
                }
            }
            String stripped2 = LocaleNameUtils.stripNonAlnum(str7);
            if (stripped2.length() > 0) {
                this.wordTrie.add(i, stripped2);
            }
            // The word form of the title is looked up in normalizedMap; without a mapping the raw
            // title is used as the canonical text.
            String canonical = (String) LocaleNameUtils.normalizedMap.get(LocaleNameUtils.toWords(str7));
            if (canonical == null) {
                canonical = str7;
            }
            String stripped3 = LocaleNameUtils.stripNonAlnum(MiscUtilsKt.stripIgnoredWords(canonical));
            // Bit 2 and the normalizedTrie entry are set only when canonicalizing and removing
            // ignored words changes the stripped title, so normalizedTrie never repeats the
            // wordTrie key of the same item.
            if (!stripped3.equals(stripped2)) {
                flagVal |= 4;
                if (stripped3.length() > 0) {
                    this.normalizedTrie.add(i, stripped3);
                }
            }
            Regex t = LocaleNameUtils.EMPTY_KEY;
            String acronymKey = null;
            // Matches of EMPTY_KEY are replaced by spaces and the result is stripped. The key is
            // kept only with at least three letters; for example, a stripped result of "AB1" has
            // two letters and adds nothing to acronymTrie.
            if (t.containsMatchIn(str7)) {
                String tNonAlnum = LocaleNameUtils.stripNonAlnum(t.replace(str7, " "));
                int letterCount = 0;
                for (int j = 0; j < tNonAlnum.length(); j++) {
                    if (Character.isLetter(tNonAlnum.charAt(j))) {
                        letterCount++;
                    }
                }
                if (letterCount >= 3) {
                    acronymKey = tNonAlnum;
                }
            }
            if (acronymKey != null) {
                this.acronymTrie.add(i, acronymKey);
            }
            // Only entries that are neither primary nor secondary get a source key
            if (byteVal == 0) {
                // Group 1 of a whole-title match of EMPTY_VALUE, stripped to alphanumerics,
                // becomes the sourceTrie key. No match or an empty group adds nothing.
                MatchResult match = LocaleNameUtils.EMPTY_VALUE.matchEntire(StringExtensions.trim(str7).toString());
                if (match != null) {
                    String stripped4 = LocaleNameUtils.stripNonAlnum((String) match.getGroupValues().get(1));
                    if (stripped4.length() > 0) {
                        str6 = stripped4;
                    }
                }
                if (str6 != null) {
                    this.sourceTrie.add(i, str6);
                }
            }
            // Stored only after every bit has been decided, so flags[i] holds both the class and
            // bit 2.
            this.flags[i] = (byte) flagVal;
        }
    }

    /**
     * Probes in this order, stopping at the first probe that sets definite: the id in exactTrie,
     * its substringBeforeAt form in exactTrie when that form differs, then that form in
     * alternateTrie. Each probe gets its own mode byte (0, 1 or 2). addPrefixes probes the same
     * keys in the same order.
     */
    public final boolean hasEntry(String entryName) {
        BooleanHolder definite = new BooleanHolder();
        this.exactTrie.visit(entryName, new MatchProbe(this, definite, (byte) 0));
        if (!definite.value) {
            String transliterated = MiscUtilsKt.substringBeforeAt(entryName);
            if (!transliterated.equals(entryName)) {
                this.exactTrie.visit(transliterated, new MatchProbe(this, definite, (byte) 1));
                if (definite.value) {
                    return true;
                }
            }
            // alternateTrie is probed even when the cut form equals entryName, because that trie
            // holds only cut forms.
            this.alternateTrie.visit(transliterated, new MatchProbe(this, definite, (byte) 2));
            return definite.value;
        }
        return true;
    }

    /**
     * True only for class 0, a key found in neither primaryNames nor secondaryNames.
     */
    public final boolean isExactMatch(int index) {
        return (this.flags[index] & 3) == 0;
    }

    /**
     * False only for class 2, a key from primaryNames; class 1 and class 0 entries return true.
     */
    public final boolean isNotSecondary(int index) {
        return (this.flags[index] & 3) != 2;
    }

    /**
     * Whether the tables hold the guide id, looked up as addPrefixes looks it up (written from the
     * resolver's call: the first commit's method was lost). Only such a miss is worth remembering:
     * settling the id's channels again parses their names, while an id the tables don't hold misses
     * on three lookups.
     */
    public final boolean isIndexable(String key) {
        String cut = MiscUtilsKt.substringBeforeAt(key);
        // indexOf gives a slot, or a negative value when the key is absent. Each operand stands
        // for one of hasEntry's three probes, checked in the same order.
        return this.exactTrie.indexOf(key) >= 0 || this.exactTrie.indexOf(cut) >= 0 || this.alternateTrie.indexOf(cut) >= 0;
    }

    /**
     * Resolves one guide channel. Its normalized id becomes baseName and its display names become
     * NormalisedEntry tags. Alternates come from the first tag that hits wordTrie in mode 2, or
     * from the first "INT" tag that maps to one single entry. With all four result maps set, word,
     * normalized, acronym and source candidates are gathered into them; otherwise entries are
     * named immediately.
     */
    public final void indexEntry(XmltvChannel data) {
        String rawName = data.id;
        String baseName = TextNormalizer.normalize(rawName);
        // Computed before any state changes; it decides only whether the id goes into
        // exactResults.
        boolean isKnown = this.hasEntry(baseName);
        ArrayList aliases = (ArrayList) data.displayNames;
        ArrayList tags = new ArrayList();
        for (String alias : (ArrayList<String>) aliases) {
            alias.getClass();
            Regex pattern = LocaleNameUtils.EMPTY_KEY;
            String trimmed = StringExtensions.trimEnd(alias).toString();
            // Drop a trailing "HD" unless it follows a digit, 'F' or 'U'
            if (trimmed.length() >= 3 && StringUtils.endsWith(trimmed, "HD", false)) {
                char qualifier = trimmed.charAt(trimmed.length() - 3);
                if (!CharUtils.isDigit(qualifier) && qualifier != 'F' && qualifier != 'U') {
                    alias = trimmed.substring(0, trimmed.length() - 2);
                }
            }
            // fetchTag also receives rawName. A null result drops that alias from tags.
            NormalisedEntry entry = LocaleNameUtils.fetchTag(alias, rawName);
            if (entry != null) {
                tags.add(entry);
            }
        }
        Regex resultMapping = LocaleNameUtils.EMPTY_KEY;
        EmptyList entries = EmptyList.INSTANCE;
        List alternates;
        Iterator iterator_ = tags.iterator();
        // Ends at the first tag that yields candidates; if no tag does, alternates stays the empty
        // list.
        while (true) {
            if (!iterator_.hasNext()) {
                alternates = entries;
                break;
            }
            NormalisedEntry entry = (NormalisedEntry) iterator_.next();
            String tagKey = entry.matchName;
            if (tagKey.length() == 0) {
                continue;
            }
            Holder2 names = new Holder2();
            this.wordTrie.visit(tagKey, new MatchCollector(this, entry, names, (byte) 2));
            Object found = names.value;
            if (found != null) {
                alternates = (List) found;
                break;
            }
            String country = entry.countryCode;
            if (!ObjectsUtil.areEqual(country, "INT")) {
                continue;
            }
            // Runs only for "INT" tags. source starts at -1; if the probe sets ambiguous the tag
            // is passed over, otherwise a non-negative source is taken as the position of the one
            // matching item and becomes a single-entry list.
            ValueHolder3 source = new ValueHolder3();
            source.value = -1;
            BooleanHolder ambiguous = new BooleanHolder();
            this.wordTrie.visit(tagKey, new CounterProbe(this, source, ambiguous, (byte) 2));
            if (ambiguous.value) {
                continue;
            }
            int expandedNames = source.value;
            if (expandedNames >= 0) {
                alternates = ComposeUtilKt.listOfSingle(this.items.get(expandedNames));
                break;
            }
        }
        LinkedHashMap tryFullMatch = this.exactResults;
        LinkedHashMap primary = this.primaryResults;
        LinkedHashMap secondary = this.secondaryResults;
        Iterable iterable = entries;
        LinkedHashMap fallback = this.fallbackResults;
        if (tryFullMatch != null && primary != null && secondary != null && fallback != null) {
            if (!this.wordTrie.isEmpty() || !this.normalizedTrie.isEmpty()) {
                for (NormalisedEntry words_ : (ArrayList<NormalisedEntry>) tags) {
                    // When the tag name holds filtered words, the key is rebuilt from the name
                    // with those words removed, so it can differ from matchName.
                    String stripped = MiscUtilsKt.hasFilteredWords(words_.name) ? LocaleNameUtils.stripNonAlnum(MiscUtilsKt.stripIgnoredWords(words_.name)) : words_.matchName;
                    if (stripped.length() != 0) {
                        Holder2 collected = new Holder2();
                        // Both tries write into one collector, wordTrie first, so the first tag
                        // with a hit in either trie supplies iterable and ends the loop.
                        this.wordTrie.visit(stripped, new MatchCollector(this, words_, collected, (byte) 0));
                        this.normalizedTrie.visit(stripped, new MatchCollector(this, words_, collected, (byte) 1));
                        Object list2 = collected.value;
                        if (list2 != null) {
                            iterable = (List) list2;
                            break;
                        }
                        String language = words_.countryCode;
                        if (ObjectsUtil.areEqual(language, "INT")) {
                            ValueHolder3 counter = new ValueHolder3();
                            counter.value = -1;
                            BooleanHolder ambiguous = new BooleanHolder();
                            this.wordTrie.visit(stripped, new CounterProbe(this, counter, ambiguous, (byte) 0));
                            if (!ambiguous.value) {
                                // Shares counter and ambiguous with the wordTrie probe, and is
                                // skipped once that probe has set ambiguous.
                                this.normalizedTrie.visit(stripped, new CounterProbe(this, counter, ambiguous, (byte) 1));
                            }
                            if (!ambiguous.value) {
                                int found = counter.value;
                                if (found >= 0) {
                                    iterable = ComposeUtilKt.listOfSingle(this.items.get(found));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Secondary candidates are the gathered entries not already among the alternates, so
            // for this channel no entry goes into both primaryResults and secondaryResults.
            ArrayList usedNames = new ArrayList();
            for (Object candidate : iterable) {
                if (!alternates.contains((SignatureEntry) candidate)) {
                    usedNames.add(candidate);
                }
            }
            Trie acronyms = this.acronymTrie;
            Trie sources = this.sourceTrie;
            if (!acronyms.isEmpty() || !sources.isEmpty()) {
                HashSet matchedIds = null;
                for (NormalisedEntry nameKeysEntry : (ArrayList<NormalisedEntry>) tags) {
                    String tagKey = nameKeysEntry.matchName;
                    if (tagKey.length() == 0) {
                        continue;
                    }
                    String country = nameKeysEntry.countryCode;
                    // A key ending in '2' may also be listed under its base key
                    if (!sources.isEmpty() && tagKey.length() > 1 && tagKey.charAt(tagKey.length() - 1) == '2') {
                        String baseKey = tagKey.substring(0, tagKey.length() - 1);
                        BooleanHolder newTrie = new BooleanHolder();
                        // Example: tag key "abc2" probes sources with "abc". On a hit, baseName is
                        // filed in prefixMap under country, NUL, "abc2", with at most four
                        // distinct names per key.
                        sources.visit(baseKey, new PhraseProbe(this, country, newTrie, (byte) 11));
                        if (newTrie.value) {
                            String prefixKey = HashUtils.concat(country, "\0", tagKey);
                            HashMap mapKeys = this.prefixMap;
                            Object words2 = mapKeys.get(prefixKey);
                            if (words2 == null) {
                                words2 = new ArrayList(1);
                                mapKeys.put(prefixKey, words2);
                            }
                            List arrayListOfSize = (List) words2;
                            if (arrayListOfSize.size() < 4 && !arrayListOfSize.contains(baseName)) {
                                arrayListOfSize.add(baseName);
                            }
                        }
                    }
                    if (!acronyms.isEmpty()) {
                        String raw = nameKeysEntry.name;
                        raw.getClass();
                        // Builds the same acronym key that the constructor builds from titles,
                        // here from the tag name; fewer than three letters means no acronym probe.
                        String semanticName = LocaleNameUtils.stripNonAlnum(LocaleNameUtils.EMPTY_KEY.replace(raw, " "));
                        int letterCount = 0;
                        for (int k = 0; k < semanticName.length(); k++) {
                            if (Character.isLetter(semanticName.charAt(k))) {
                                letterCount++;
                            }
                        }
                        if (letterCount < 3) {
                            semanticName = null;
                        }
                        if (semanticName != null) {
                            acronyms.visit(semanticName, new StateMachineTaskCases(this, country, fallback, baseName, (byte) 6));
                        }
                    }
                    if (!sources.isEmpty()) {
                        BooleanHolder secondaryName = new BooleanHolder();
                        sources.visit(tagKey, new PhraseProbe(this, country, secondaryName, (byte) 11));
                        if (secondaryName.value) {
                            // Collect the ids reachable from all tags once, on first need
                            if (matchedIds == null) {
                                matchedIds = new HashSet();
                                for (NormalisedEntry other : (ArrayList<NormalisedEntry>) tags) {
                                    String otherKey = other.matchName;
                                    String htmlNameEntry = other.name;
                                    if (otherKey.length() == 0) {
                                        continue;
                                    }
                                    String otherCountry = other.countryCode;
                                    // matchedIds gathers entry keys reached by every tag through
                                    // wordTrie, normalizedTrie and acronymTrie, plus the key of an
                                    // "INT" tag's single wordTrie slot, then the keys of entries
                                    // found under baseName in exactTrie and alternateTrie.
                                    this.wordTrie.visit(otherKey, new KeyProbe(this, otherCountry, matchedIds, (byte) 0));
                                    if (ObjectsUtil.areEqual(otherCountry, "INT")) {
                                        int matchingText = this.wordTrie.indexOf(otherKey);
                                        int htmlNameIndex;
                                        // A slot value of zero or more is a single item position.
                                        // A negative value heads a chain, which counts as no match
                                        // here.
                                        if (matchingText < 0 || (htmlNameIndex = this.wordTrie.slots[matchingText]) < 0) {
                                            htmlNameIndex = -1;
                                        }
                                        if (htmlNameIndex >= 0) {
                                            matchedIds.add(((SignatureEntry) this.items.get(htmlNameIndex)).key);
                                        }
                                    }
                                    if (MiscUtilsKt.hasFilteredWords(htmlNameEntry)) {
                                        otherKey = LocaleNameUtils.stripNonAlnum(MiscUtilsKt.stripIgnoredWords(htmlNameEntry));
                                    }
                                    if (otherKey.length() > 0) {
                                        this.wordTrie.visit(otherKey, new KeyProbe(this, otherCountry, matchedIds, (byte) 1));
                                        this.normalizedTrie.visit(otherKey, new KeyProbe(this, otherCountry, matchedIds, (byte) 2));
                                    }
                                    String word = LocaleNameUtils.stripNonAlnum(LocaleNameUtils.EMPTY_KEY.replace(htmlNameEntry, " "));
                                    int acronymLetterCount = 0;
                                    for (int acronymTrie_ = 0; acronymTrie_ < word.length(); acronymTrie_++) {
                                        if (Character.isLetter(word.charAt(acronymTrie_))) {
                                            acronymLetterCount++;
                                        }
                                    }
                                    if (acronymLetterCount < 3) {
                                        word = null;
                                    }
                                    if (word != null) {
                                        acronyms.visit(word, new KeyProbe(this, otherCountry, matchedIds, (byte) 3));
                                    }
                                }
                                IdCollector idEntryKeyMap = new IdCollector(matchedIds, this, (byte) 0);
                                this.exactTrie.visit(baseName, idEntryKeyMap);
                                int stripSuffix = StringExtensions.indexOf(baseName, '@', 0, 6);
                                // Only an '@' after position 0 shortens the name; otherwise
                                // shortName is baseName and the second exactTrie probe is skipped.
                                String shortName = stripSuffix > 0 ? baseName.substring(0, stripSuffix) : baseName;
                                if (!shortName.equals(baseName)) {
                                    this.exactTrie.visit(shortName, new IdCollector(matchedIds, this, (byte) 1));
                                }
                                IdCollector alternateCollector = new IdCollector(matchedIds, this, (byte) 2);
                                this.alternateTrie.visit(shortName, alternateCollector);
                            }
                            // Uses prefixMap's key layout: country, a NUL char, then tagKey with
                            // '2' appended.
                            String variantKey = country + "\0" + tagKey + "2";
                            sources.visit(tagKey, new MultiCaseLambda(this, country, fallback, baseName, variantKey, matchedIds, (byte) 2));
                        }
                    }
                }
            }
            if (isKnown) {
                // exactResults is capped at 10000 ids: once full, no new id is added, and
                // putIfAbsent never replaces the alias list of an id already present.
                if (tryFullMatch.size() >= 10000) {
                    if (tryFullMatch.containsKey(baseName)) {
                        tryFullMatch.putIfAbsent(baseName, aliases);
                    }
                } else {
                    tryFullMatch.putIfAbsent(baseName, aliases);
                }
            }
            // Each alternate's key maps to a Pair3 of the entry and its channel ids. The size
            // check runs before the add, so a list holds at most four ids; with a, b, c and d
            // listed, a fifth is dropped.
            for (SignatureEntry historyList : (List<SignatureEntry>) alternates) {
                String modeProvider = historyList.key;
                Object source_ = primary.get(modeProvider);
                if (source_ == null) {
                    source_ = new Pair3(historyList, new ArrayList(1));
                    primary.put(modeProvider, source_);
                }
                List list3 = (List) ((Pair3) source_).second;
                if (list3.size() <= 3 && !list3.contains(baseName)) {
                    list3.add(baseName);
                }
            }
            // Same bookkeeping as primaryResults, for the candidates that are not alternates.
            for (SignatureEntry returnIfPresent : (ArrayList<SignatureEntry>) usedNames) {
                String key = returnIfPresent.key;
                Object getOrSet = secondary.get(key);
                if (getOrSet == null) {
                    getOrSet = new Pair3(returnIfPresent, new ArrayList(1));
                    secondary.put(key, getOrSet);
                }
                List list2 = (List) ((Pair3) getOrSet).second;
                if (list2.size() <= 3 && !list2.contains(baseName)) {
                    list2.add(baseName);
                }
            }
        } else {
            // Without result maps, naming is immediate: addPrefixes probes the id, then each
            // alternate is named with this id unless its key already has one.
            this.addPrefixes(baseName, aliases);
            for (SignatureEntry alternate : (List<SignatureEntry>) alternates) {
                this.addName(baseName, alternate, false);
            }
        }
    }

    /**
     * Names the entry with the first alternate if it has no id yet, then queues up to three other
     * ids as ALTERNATE candidates of rank 1 to 3, each with an AlternateLink. Example: alternates
     * a, b, c, d, e with a assigned give b = 1, c = 2, d = 3, and e is dropped.
     */
    public final void addAlternates(SignatureEntry entry, List alternates, boolean isCoordinate) {
        String key = entry.key;
        if (!this.namedKeys.contains(key)) {
            this.addName((String) CollectionUtils.first(alternates), entry, isCoordinate);
        }
        // Read after the possible addName, so it holds either the just-assigned first alternate or
        // an id the key was given earlier; that id is skipped without using up a rank.
        String primaryName = (String) this.keyAssigned.get(key);
        int index = 1;
        for (String item : (List<String>) alternates) {
            if (ObjectsUtil.areEqual(item, primaryName)) {
                continue;
            }
            if (index > 3) {
                break;
            }
            HashMap nodes = this.alternatesByKey;
            Object trieNode = nodes.get(item);
            if (trieNode == null) {
                trieNode = new ArrayList(1);
                nodes.put(item, trieNode);
            }
            ((Collection) trieNode).add(new CandidateUpdate(entry, WriteStrategy.ALTERNATE, MatchKind.NAME, index));
            AlternateLink alternateLink = new AlternateLink(key, item, WriteStrategy.ALTERNATE);
            this.pending.add(alternateLink);
            index++;
        }
    }

    /**
     * Tries to name entry i with channel id str. The entry's stripped title is compared with a key
     * derived from the id and with each alias's matchName, and any equality resolves as NAMED.
     * Otherwise the outcome is UNIQUE, or FAILED when the entry's number is 0 and more than one
     * entry shares its name. The outcome's ordinal then decides whether the key is named.
     */
    public final void addEntry(String str, int i, List list) {
        String str_1 = str;
        SignatureEntry entry = (SignatureEntry) this.items.get(i);
        String str2 = entry.key;
        if (this.namedKeys.contains(str2)) {
            return;
        }
        GuideNoteKey guideNoteKey = new GuideNoteKey(str2, str);
        Regex t = LocaleNameUtils.EMPTY_KEY;
        String t2 = LocaleNameUtils.stripNonAlnum(entry.title);
        ResultKind ynrns;
        resolved: {
            if (t2.length() > 0) {
                // Only an '@' after position 0 cuts the id.
                int iS = StringExtensions.indexOf(str, '@', 0, 6);
                if (iS > 0) {
                    str_1 = str.substring(0, iS);
                }
                int iS1 = StringExtensions.indexOf(str_1, '.', 0, 6);
                // Drop a two-letter lowercase suffix after the last dot
                suffix: {
                    // Example: "abc.de" has its dot at 3, and 6 - 3 - 1 = 2 trailing chars, both
                    // within 'a'..'z' ('{' follows 'z'), so it becomes "abc"; "abc.DE" is kept.
                    if (iS1 > 0 && (str_1.length() - iS1) - 1 == 2) {
                        String strSubstring2 = str_1.substring(iS1 + 1);
                        for (int i_18 = 0; i_18 < strSubstring2.length(); i_18++) {
                            char cCharAt = strSubstring2.charAt(i_18);
                            if ('a' > cCharAt || cCharAt >= '{') {
                                break suffix;
                            }
                        }
                        str_1 = str_1.substring(0, iS1);
                    }
                }
                ArrayList arrayList = new ArrayList(str_1.length());
                // Every char other than a letter, digit or '+' becomes a space, so "news-24" reads
                // as "news 24" before trimming.
                for (int i_1 = 0; i_1 < str_1.length(); i_1++) {
                    char cCharAt_1 = str_1.charAt(i_1);
                    if (!Character.isLetterOrDigit(cCharAt_1) && cCharAt_1 != '+') {
                        cCharAt_1 = ' ';
                    }
                    arrayList.add(Character.valueOf(cCharAt_1));
                }
                String cleaned = StringExtensions.trim(CollectionUtils.joinToString(arrayList, "", null, null, null, 62)).toString();
                String strStripNonAlnum;
                if (cleaned.length() == 0) {
                    strStripNonAlnum = "";
                } else {
                    // fetchTag's matchName is preferred. A null result, or a null or empty
                    // matchName, falls back to the cleaned text stripped to alphanumerics.
                    NormalisedEntry parsed = LocaleNameUtils.fetchTag(cleaned, null);
                    if (parsed != null) {
                        strStripNonAlnum = parsed.matchName;
                        if (strStripNonAlnum != null) {
                            if (strStripNonAlnum.length() <= 0) {
                                strStripNonAlnum = null;
                            }
                            if (strStripNonAlnum == null) {
                                strStripNonAlnum = LocaleNameUtils.stripNonAlnum(cleaned);
                            }
                        } else {
                            strStripNonAlnum = LocaleNameUtils.stripNonAlnum(cleaned);
                        }
                    } else {
                        strStripNonAlnum = LocaleNameUtils.stripNonAlnum(cleaned);
                    }
                }
                boolean iI = strStripNonAlnum.equals(t2);
                // Set before the alias loop, so breaking out of resolved from either test leaves
                // the outcome as NAMED.
                ynrns = ResultKind.NAMED;
                if (iI) {
                    break resolved;
                }
                List aliases;
                if (list == null) {
                    aliases = EmptyList.INSTANCE;
                } else {
                    aliases = list;
                }
                // Uses the same trailing-HD rule as indexEntry. An alias that fetchTag rejects
                // compares as an empty key, which cannot equal the non-empty title.
                if (!aliases.isEmpty()) {
                    for (String alias : (List<String>) aliases) {
                        alias.getClass();
                        String trimmed = StringExtensions.trimEnd(alias).toString();
                        if (trimmed.length() >= 3 && StringUtils.endsWith(trimmed, "HD", false)) {
                            char qualifier = trimmed.charAt(trimmed.length() - 3);
                            if (!CharUtils.isDigit(qualifier) && (qualifier != 'F' && qualifier != 'U')) {
                                alias = trimmed.substring(0, trimmed.length() - 2);
                            }
                        }
                        NormalisedEntry rawIndexEntry = LocaleNameUtils.fetchTag(alias, null);
                        String aliasKey;
                        if (rawIndexEntry != null) {
                            aliasKey = rawIndexEntry.matchName;
                        } else {
                            aliasKey = null;
                        }
                        if (aliasKey == null) {
                            aliasKey = "";
                        }
                        if (!aliasKey.equals(t2)) {
                            continue;
                        }
                        break resolved;
                    }
                }
            }
            // Reached when the title strips to empty or when neither the id nor any alias matched
            // it.
            long number = entry.number;
            ynrns = ResultKind.UNIQUE;
            if (number == 0L) {
                String entryName = entry.name;
                int count;
                if (entryName != null) {
                    String lookupKey = StringExtensions.trim(entryName).toString();
                    int length = lookupKey.length();
                    for (int j = 0; j < length; j++) {
                        char c = lookupKey.charAt(j);
                        // Lowercases with Locale.ROOT only when an ASCII capital or a char above
                        // 0x7F is present; text without either is used as it is.
                        if ('A' <= c && c < '[' || c > '\u007f') {
                            Locale locale = Locale.ROOT;
                            lookupKey = HashUtils.toLowerCase(locale, lookupKey, locale);
                            break;
                        }
                    }
                    Map lookup = this.nameLookup;
                    // Without nameLookup the count comes from exactTrie. A non-negative slot value
                    // is one item; a negative value h starts a chain at link -h - 1, followed
                    // through links until a negative link. Example: h = -3 starts at link 2.
                    if (lookup == null) {
                        Trie trie = this.exactTrie;
                        trie.getClass();
                        int slot = trie.indexOf(lookupKey);
                        if (slot < 0) {
                            count = 0;
                        } else {
                            int head = trie.slots[slot];
                            if (head >= 0) {
                                count = 1;
                            } else {
                                count = 0;
                                for (int link = -head - 1; link >= 0; link = trie.links[link]) {
                                    count++;
                                }
                            }
                        }
                    } else {
                        Integer integer = (Integer) lookup.get(lookupKey);
                        if (integer != null) {
                            count = integer;
                        } else {
                            count = 0;
                        }
                    }
                } else {
                    count = 0;
                }
                if (count > 1) {
                    ynrns = ResultKind.FAILED;
                }
            }
        }
        // Ordinal 0 names the key at once. Ordinal 1 records guideNoteKey in orderedFailed and
        // still names the key. Ordinal 2 records it in orderedUnique and returns without naming.
        // Any other ordinal goes to Errors.throwUnsupported.
        switch (ynrns.ordinal()) {
            case 0:
                break;
            case 1:
                this.orderedFailed.add(guideNoteKey);
                break;
            case 2:
                this.orderedUnique.add(guideNoteKey);
                return;
            default:
                Errors.throwUnsupported();
                return;
        }

        this.namedKeys.add(str2);
        this.keyAssigned.put(str2, str);
        // Class 1 (secondary) entries get OVERRIDE and all others WRITE; only OVERRIDE also queues
        // an AlternateLink.
        WriteStrategy ALTERNATE_OVERRIDE = (this.flags[i] & 3) == 1
                ?  WriteStrategy.OVERRIDE : WriteStrategy.WRITE;
        HashMap nodes = this.alternatesByKey;
        Object entries = nodes.get(str);
        if (entries == null) {
            entries = new ArrayList(1);
            nodes.put(str, entries);
        }
        ((Collection) entries).add(new CandidateUpdate(entry, ALTERNATE_OVERRIDE, MatchKind.ID, 0));
        if (ALTERNATE_OVERRIDE ==  WriteStrategy.OVERRIDE) {
            AlternateLink alternateLink = new AlternateLink(str2, str, ALTERNATE_OVERRIDE);
            this.pending.add(alternateLink);
        }
        this.matchedKeys.add(str2);
    }

    /**
     * Probes the same three keys in the same order as hasEntry. Each LookupProbe also gets
     * baseName and the alias list, and every applicable probe runs without stopping early.
     */
    public final void addPrefixes(String baseName, ArrayList extractedNames) {
        this.exactTrie.visit(baseName, new LookupProbe(this, baseName, extractedNames, (byte) 0));
        String transliterated = MiscUtilsKt.substringBeforeAt(baseName);
        if (!transliterated.equals(baseName)) {
            this.exactTrie.visit(transliterated, new LookupProbe(this, baseName, extractedNames, (byte) 1));
        }
        this.alternateTrie.visit(transliterated, new LookupProbe(this, baseName, extractedNames, (byte) 2));
    }

    /**
     * Does nothing when the key already has an id, since namedKeys.add then returns false.
     * Otherwise it records baseName for the key, adds a WRITE NAME candidate of rank 0 under
     * baseName, marks the key in nameKeys and, when isSecondary is true, also in exactNameKeys.
     */
    public final void addName(String baseName, SignatureEntry entry, boolean isSecondary) {
        String str = entry.key;
        if (this.namedKeys.add(str)) {
            this.keyAssigned.put(str, baseName);
            HashMap nodes = this.alternatesByKey;
            Object trieNode = nodes.get(baseName);
            if (trieNode == null) {
                trieNode = new ArrayList(1);
                nodes.put(baseName, trieNode);
            }
            ((Collection) trieNode).add(new CandidateUpdate(entry, WriteStrategy.WRITE, MatchKind.NAME, 0));
            this.nameKeys.add(str);
            if (isSecondary) {
                this.exactNameKeys.add(str);
            }
        }
    }
}
