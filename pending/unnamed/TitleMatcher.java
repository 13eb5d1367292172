/*
 * Chooses a language for each item of one media kind and returns per-item choices, each with a
 * reason, together with the label language, its share, the vote coverage and the effective locale.
 * buildResult first deduplicates the items and normalizes their titles per kind. It then scans the
 * titles of items whose metadata gives no language for known phrases, and tries to derive one
 * label language shared across those hits. When no label is found, it can fall back to per-item
 * title votes, to votes borrowed from items that share the same first title word, or to an origin
 * language per item. Most helpers look items up in maps keyed by the pair of kind and id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TitleMatcher {
    /**
     * Used in place of a language when no single language reaches its threshold, and as the
     * fallback or effective locale in some cases. Like other candidates, it ends up in a choice
     * only if languageCounts has a positive count for it.
     */
    public static final String INT_MARKER = "INT";

    /**
     * Only items of the given kind receive choices, but every deduplicated item feeds the phrase
     * tally and the label language. Items whose reading is missing from metadata get no entry in
     * the returned choices. Votes from nameEntropy are ignored unless that object is enabled.
     */
    public static Result buildResult(
            List<MediaItem> archive,
            LinkedHashMap<Pair3<MediaKind, String>, CategoryReading> metadata,
            MediaKind kind,
            TitleVoteData nameEntropy,
            DateSource localeTags,
            String queryLocale,
            HashMap<Pair3<MediaKind, String>, String> originLang,
            String accountLocale) {
        TitleVoteData votes = nameEntropy;
        String fallbackLocale = queryLocale;
        String effectiveLocale = accountLocale;
        // languageCounts gates each candidate language: apart from the default and TODAY labels, a
        // code is used in a choice only when its count here is above zero.
        HashMap languageCounts = localeTags.languageCounts;
        SourceKeyFilter labelFilter = LanguageParser.toMatchGroup(queryLocale, metadata.values());
        // A non-null common name makes needsLookup false for every item, so each item with a
        // reading then gets a TODAY choice from labelFilter.
        String commonName = LanguageParser.mostCommonName(metadata.values());
        String intMarker = INT_MARKER;
        // With a null query locale, fallbackLocale becomes INT, so localeOverride then refuses INT
        // as an override.
        if (queryLocale == null) {
            fallbackLocale = intMarker;
        }
        // When localeTags knows no languages, effectiveLocale is null and default choices use
        // labelFilter's label instead; otherwise it is accountLocale if kept, else INT.
        if (localeTags.languages.isEmpty()) {
            effectiveLocale = null;
        } else {
            // The account locale is kept only if it is known and no reading already uses one of its aliases
            boolean keepAccountLocale = false;
            // A null account locale, or one whose count is zero, leaves keepAccountLocale false,
            // so the effective locale becomes INT.
            if (accountLocale != null) {
                Integer count = (Integer) languageCounts.get(accountLocale);
                if ((count != null ? count.intValue() : 0) > 0) {
                    List aliases = LanguageAliases.expandSingle(accountLocale);
                    keepAccountLocale = true;
                    for (CategoryReading reading : metadata.values()) {
                        if (!reading.excluded) {
                            String language = reading.language;
                            // A reading without its own language is compared as the default
                            // language only when usesDefaultLanguage is set; otherwise it is
                            // skipped.
                            if (language == null) {
                                language = LanguageAliases.defaultLanguage;
                                if (!reading.usesDefaultLanguage) {
                                    language = null;
                                }
                            }
                            if (language != null && aliases.contains(language)) {
                                keepAccountLocale = false;
                                break;
                            }
                        }
                    }
                }
            }
            if (!keepAccountLocale) {
                effectiveLocale = intMarker;
            }
        }

        // Deduplication keeps the first item for each kind and id in archive order; later
        // duplicates are dropped even if their titles differ.
        HashSet seen = new HashSet<>();
        ArrayList items = new ArrayList<>();
        for (MediaItem item : archive) {
            if (seen.add(new Pair3(item.kind, item.id))) {
                items.add(item);
            }
        }

        // Kinds keep the order in which they were first seen, because LinkedHashMap preserves
        // insertion order.
        LinkedHashMap itemsByKind = new LinkedHashMap<>();
        for (Object entry : items) {
            MediaItem item = (MediaItem) entry;
            MediaKind itemKind = item.kind;
            Object group = itemsByKind.get(itemKind);
            if (group == null) {
                group = new ArrayList<>();
                itemsByKind.put(itemKind, group);
            }
            ((List) group).add(item);
        }

        // Each kind's dominant name comes from all titles of that kind and is passed to
        // normalizeName for every item of that kind below.
        LinkedHashMap dominantNames = new LinkedHashMap<>(LaunchUtils.calculateCapacity(itemsByKind.size()));
        for (Object entryObject : itemsByKind.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObject;
            Object groupKind = entry.getKey();
            List group = (List) entry.getValue();
            ArrayList titles = new ArrayList<>(ListFactory.sizeOrDefault(group, 10));
            for (Object member : group) {
                titles.add(((MediaItem) member).title);
            }
            dominantNames.put(groupKind, LanguageParser.dominantName(titles));
        }

        LinkedHashMap languagesByKind = LanguageParser.collectLanguages(items, dominantNames);
        int capacity = LaunchUtils.calculateCapacity(ListFactory.sizeOrDefault(items, 10));
        LinkedHashMap normalizedNames = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        NothingDefaultSet emptySet = NothingDefaultSet.INSTANCE;
        for (Object entry : items) {
            MediaItem item = (MediaItem) entry;
            Pair3 key = new Pair3(item.kind, item.id);
            String title = item.title;
            String dominantName = (String) dominantNames.get(item.kind);
            // Kinds with no collected languages use the shared empty set instead of null.
            Set languages = (Set) languagesByKind.get(item.kind);
            if (languages == null) {
                languages = emptySet;
            }
            normalizedNames.put(key, LanguageParser.normalizeName(title, dominantName, languages));
        }

        HashMap phraseLanguages = new HashMap<>();
        for (Object entry : items) {
            MediaItem item = (MediaItem) entry;
            // Only items whose metadata gives no language are scanned. The others get no entry in
            // phraseLanguages, so firstLanguage treats them as having an empty set.
            if (needsLookup(metadata, commonName, item)) {
                Pair3 key = new Pair3(item.kind, item.id);
                String normalized = TextNormalizer.normalize(resolveName(normalizedNames, item));
                Set found;
                // An empty normalized title yields the empty set, which later drops out of
                // matchedSets.
                if (normalized.length() == 0) {
                    found = emptySet;
                } else {
                    List words = StringUtils.split(normalized, new char[]{' '}, 6);
                    HashSet matches = new HashSet<>(2);
                    found = matches;
                    int start = 0;
                    // Greedily matches the longest known phrase of up to three words at each position
                    while (start < words.size()) {
                        // Example: for words a b c d where only "b c" is known, start 0 tries "a b
                        // c", "a b" and "a", then advances by one; start 1 matches "b c" and
                        // advances to 3, where "d" is tried alone.
                        int length = Math.min(3, words.size() - start);
                        while (true) {
                            if (length > 0) {
                                String language = (String) LocaleTagIndex.PHRASE_LANGUAGES.get(
                                        CollectionHelpers.joinToString(words.subList(start, start + length), " ", null, null,
                                                null, 62));
                                if (language == null) {
                                    length--;
                                    continue;
                                }
                                matches.add(language);
                            } else {
                                // No known phrase starts at this word, so the scan moves on by one
                                // word; without this step the outer loop would not advance.
                                length = 1;
                            }
                            start += length;
                            break;
                        }
                    }
                }
                phraseLanguages.put(key, found);
            }
        }

        // matchedSets holds one set per item with at least one phrase hit; its size is the
        // denominator in fractionOf.
        ArrayList matchedSets = new ArrayList<>();
        for (Object entry : phraseLanguages.values()) {
            Set languages = (Set) entry;
            if (!languages.isEmpty()) {
                matchedSets.add(languages);
            }
        }
        ArrayList singleLanguages = new ArrayList<>();
        for (Object entry : matchedSets) {
            // Only sets that come down to a single language after withoutFirst with "en" add to
            // the tally. An item whose remaining set holds several languages still counts in
            // matchedSets, but for no language.
            String language = (String) CollectionHelpers.singleOrNull(ComposeStrings.withoutFirst((Set) entry, "en"));
            if (language != null) {
                singleLanguages.add(language);
            }
        }
        // languageTally maps each language to the number of items that gave it alone.
        Map languageTally = BundleUtils.countEach(new ListGrouping(singleLanguages, (byte) 1));
        Map.Entry topLanguage = (Map.Entry) CollectionHelpers.maxWithOrNull(languageTally.entrySet(),
                new SelectorComparator(new KeySelectors((byte) 22), (byte) 3));
        // With fewer than five items having phrase hits, no label language is chosen and
        // labelShare stays null.
        boolean enoughMatches = matchedSets.size() >= 5;

        // Collects items that need a lookup, found no single phrase language and have an origin
        // language; their origin languages are compared next.
        ArrayList keptItems = new ArrayList<>();
        for (Object entry : items) {
            MediaItem item = (MediaItem) entry;
            if (needsLookup(metadata, commonName, item) && firstLanguage(phraseLanguages, item) == null) {
                if (originLang.containsKey(new Pair3(item.kind, item.id))) {
                    keptItems.add(item);
                }
            }
        }
        ArrayList keptLanguages = new ArrayList<>(ListFactory.sizeOrDefault(keptItems, 10));
        for (Object entry : keptItems) {
            MediaItem item = (MediaItem) entry;
            keptLanguages.add((String) LaunchUtils.getValue(new Pair3(item.kind, item.id), originLang));
        }
        // sharedLanguage is set only when all these origin languages are one value; with none or
        // with several it is null.
        String sharedLanguage = (String) CollectionHelpers.singleOrNull(CollectionHelpers.toSet(keptLanguages));
        String labelLanguage;
        if (sharedLanguage != null) {
            // An origin language equal to the fallback or account locale is not used as a label.
            if (sharedLanguage.equals(fallbackLocale) || sharedLanguage.equals(accountLocale)) {
                sharedLanguage = null;
            }
            if (sharedLanguage != null) {
                // Tally keys are searched in sorted order, so when several labels resolve to
                // sharedLanguage the first in that order is taken; if none resolves to it,
                // labelLanguage is null.
                Iterator labels = CollectionHelpers.sorted(languageTally.keySet()).iterator();
                Object label;
                do {
                    if (!labels.hasNext()) {
                        label = null;
                        break;
                    }
                    label = labels.next();
                } while (!Equality.areEqual(LocaleTagIndex.resolveLanguage((String) label), sharedLanguage));
                labelLanguage = (String) label;
            } else {
                labelLanguage = null;
            }
        } else {
            labelLanguage = null;
        }
        // With enough matches, the label from origin languages is kept if it holds at least half
        // of matchedSets; otherwise the top tally entry is used if it holds at least 0.6. For
        // example, 10 matched sets with a label count of 4 (0.4) and a top count of 7 (0.7) give
        // the top entry.
        if (enoughMatches) {
            if (labelLanguage == null || !(fractionOf(matchedSets, languageTally, labelLanguage) >= 0.5)) {
                if (topLanguage != null && fractionOf(matchedSets, languageTally, (String) topLanguage.getKey()) >= 0.6) {
                    labelLanguage = (String) topLanguage.getKey();
                } else {
                    labelLanguage = null;
                }
            }
        } else {
            labelLanguage = null;
        }
        Double labelShare;
        if (enoughMatches) {
            String key;
            if (labelLanguage == null) {
                if (topLanguage != null) {
                    key = (String) topLanguage.getKey();
                } else {
                    key = null;
                }
            } else {
                key = labelLanguage;
            }
            // labelShare is the fraction held by the label, or by the top tally entry when no
            // label was chosen, or 0.0 when the tally is empty.
            labelShare = key != null ? fractionOf(matchedSets, languageTally, key) : 0.0;
        } else {
            labelShare = null;
        }

        // From here on, only items of the requested kind are scored and given choices.
        ArrayList kindItems = new ArrayList<>();
        for (Object entry : items) {
            if (((MediaItem) entry).kind == kind) {
                kindItems.add(entry);
            }
        }
        if (nameEntropy == null || !nameEntropy.enabled) {
            votes = null;
        }
        Double coverage;
        // coverage is the vote weight of scored readings that carry language information, divided
        // by the weight of all scored readings. For example, weights 6 and 4 with only the first
        // covered give 0.6. Items without a votes entry add zero weight, and a zero total leaves
        // coverage null.
        if (votes != null) {
            int total = 0;
            int covered = 0;
            for (Object entry : kindItems) {
                MediaItem item = (MediaItem) entry;
                CategoryReading reading = metadata.get(new Pair3(item.kind, item.id));
                if (reading != null && !reading.excluded && !SearchIndexer.isSkipped(reading)) {
                    LanguageVotes itemVotes = (LanguageVotes) votes.votesById.get(item.id);
                    int weight;
                    if (itemVotes != null) {
                        weight = itemVotes.weight;
                    } else {
                        weight = 0;
                    }
                    total += weight;
                    // A non-null commonName marks every scored reading as covered.
                    if (commonName != null || reading.language != null || reading.hasExplicitLanguage
                            || reading.usesDefaultLanguage) {
                        covered += weight;
                    }
                }
            }
            if (total > 0) {
                coverage = (double) covered / total;
            } else {
                coverage = null;
            }
        } else {
            coverage = null;
        }
        boolean hasOverride = false;
        // hasOverride is checked only when no label language was found; it lowers the coverage
        // needed to use votes from 0.8 to 0.7.
        if (labelLanguage == null && !kindItems.isEmpty()) {
            for (Object entry : kindItems) {
                MediaItem item = (MediaItem) entry;
                if (needsLookup(metadata, commonName, item)
                        && localeOverride(originLang, fallbackLocale, accountLocale, item) != null) {
                    hasOverride = true;
                    break;
                }
            }
        }
        boolean useVotes = labelLanguage == null && coverage != null
                && (coverage >= 0.8 || hasOverride && coverage >= 0.7);

        HashMap voteOutcomes = new HashMap<>();
        // All outcomes are computed before any choice is made, because the neighbour fallback
        // below reads the outcomes of other items.
        if (votes != null && useVotes) {
            for (Object entry : kindItems) {
                MediaItem item = (MediaItem) entry;
                boolean lookup = needsLookup(metadata, commonName, item);
                String id = item.id;
                if (lookup && firstLanguage(phraseLanguages, item) == null) {
                    LanguageVotes itemVotes = (LanguageVotes) votes.votesById.get(id);
                    // Items with fewer than five votes get no outcome; this also keeps voteCount
                    // above zero for shareOf.
                    if (itemVotes != null && itemVotes.voteCount() >= 5) {
                        String override = localeOverride(originLang, fallbackLocale, accountLocale, item);
                        int voteCount = itemVotes.voteCount();
                        double englishShare = shareOf(itemVotes, voteCount, "en");
                        Map byLanguage = itemVotes.votesByLanguage;
                        ArrayList others = new ArrayList<>();
                        for (Object languageEntry : byLanguage.entrySet()) {
                            if (!Equality.areEqual(((Map.Entry) languageEntry).getKey(), "en")) {
                                others.add(languageEntry);
                            }
                        }
                        Map.Entry topOther = (Map.Entry) CollectionHelpers.maxWithOrNull(others,
                                new SelectorComparator(new KeySelectors((byte) 24), (byte) 5));
                        double otherShare;
                        if (topOther != null) {
                            otherShare = shareOf(itemVotes, voteCount, (String) topOther.getKey());
                        } else {
                            otherShare = 0.0;
                        }
                        boolean manyVotes = voteCount >= 50;
                        String chosen;
                        // Example: 60 votes with 20 for en and 40 for one other label give shares
                        // 0.33 and 0.67. Since en is below 0.6 and the other is below 0.8, chosen
                        // is INT with chosenShare 0.67.
                        if (englishShare >= 0.6) {
                            chosen = "en";
                        } else if (topOther != null && otherShare >= 0.8 && manyVotes) {
                            chosen = (String) topOther.getKey();
                        } else {
                            chosen = intMarker;
                        }
                        double chosenShare;
                        if (Equality.areEqual(chosen, intMarker)) {
                            chosenShare = Math.max(englishShare, otherShare);
                        } else {
                            chosenShare = shareOf(itemVotes, voteCount, chosen);
                        }
                        String chosenLanguage = Equality.areEqual(chosen, intMarker) ? intMarker
                                : LocaleTagIndex.resolveLanguage(chosen);
                        Pair3 decision;
                        // An origin override that disagrees with the chosen language wins unless
                        // the choice is strong: en at 0.7 or more, or another label at 0.9 or more
                        // with at least 50 votes.
                        if (override != null && !override.equals(chosenLanguage)) {
                            if (!Equality.areEqual(chosen, intMarker) && (Equality.areEqual(chosen, "en")
                                    ? englishShare >= 0.7 : otherShare >= 0.9 && manyVotes)) {
                                Double boxedShare = chosenShare;
                                decision = new Pair3(chosen, boxedShare);
                            } else if (override.equals(intMarker)) {
                                Double boxedShare = chosenShare;
                                decision = new Pair3(intMarker, boxedShare);
                            } else {
                                // Votes for every label that resolves to the override are summed.
                                // Their share must reach 0.5 when en is among them, or about 0.7
                                // with at least 50 votes otherwise, and then the first matching
                                // label in sorted order is used. For example, labels with 30 and
                                // 10 of 60 votes give 0.67, so the chosen label stays.
                                ArrayList matching = new ArrayList<>();
                                for (Object label : byLanguage.keySet()) {
                                    if (Equality.areEqual(LocaleTagIndex.resolveLanguage((String) label), override)) {
                                        matching.add(label);
                                    }
                                }
                                int matchingVotes = 0;
                                for (Object label : matching) {
                                    Integer count = (Integer) byLanguage.get((String) label);
                                    matchingVotes += count != null ? count.intValue() : 0;
                                }
                                double matchingShare = (double) matchingVotes / voteCount;
                                if (matching.contains("en") ? matchingShare >= 0.5
                                        : !matching.isEmpty() && matchingShare >= 0.7000000000000001 && manyVotes) {
                                    Object firstMatch = CollectionHelpers.first(CollectionHelpers.sorted(matching));
                                    Double boxedShare = matchingShare;
                                    decision = new Pair3(firstMatch, boxedShare);
                                } else {
                                    Double boxedShare = chosenShare;
                                    decision = new Pair3(chosen, boxedShare);
                                }
                            }
                        } else {
                            Double boxedShare = chosenShare;
                            decision = new Pair3(chosen, boxedShare);
                        }
                        // The outcome keeps the raw label, its share and the resolved language,
                        // which is INT for the marker.
                        String label = (String) decision.first;
                        double share = ((Number) decision.second).doubleValue();
                        String language = Equality.areEqual(label, intMarker) ? intMarker
                                : LocaleTagIndex.resolveLanguage(label);
                        voteOutcomes.put(id, new VoteOutcome(label, share, language));
                    }
                }
            }
        }

        HashMap choices = new HashMap<>();
        for (Object entry : kindItems) {
            MediaItem item = (MediaItem) entry;
            String id = item.id;
            CategoryReading reading = metadata.get(new Pair3(item.kind, id));
            if (reading != null) {
                // Items that have language information get labelFilter's label as a TODAY choice,
                // and no other source is consulted.
                if (!needsLookup(metadata, commonName, item)) {
                    String label = (String) labelFilter.labelFor(reading);
                    choices.put(id, new LanguageChoice(label, ReasonKind.TODAY, null, 12));
                    continue;
                }
                // For looked-up items, the default is the effective locale, or labelFilter's label
                // when there is none; a later source replaces it only if its language has a
                // positive count.
                String base = effectiveLocale == null ? (String) labelFilter.labelFor(reading) : effectiveLocale;
                LanguageChoice choice = new LanguageChoice(base, ReasonKind.TIME_ZONE, null, 12);
                String phraseLanguage = firstLanguage(phraseLanguages, item);
                String phraseCode;
                if (phraseLanguage != null) {
                    phraseCode = LocaleTagIndex.resolveLanguage(phraseLanguage);
                } else {
                    phraseCode = null;
                }
                if (phraseCode != null) {
                    Integer count = (Integer) languageCounts.get(phraseCode);
                    if ((count != null ? count.intValue() : 0) <= 0) {
                        phraseCode = null;
                    }
                } else {
                    phraseCode = null;
                }
                // Sources are tried in a fixed order: the item's own phrase language, then the
                // label language, then votes if present, else the origin language. A failed phrase
                // check falls through to the next source, but once the label, vote or origin
                // branch is taken, a failed count check leaves the default.
                if (phraseLanguage != null && phraseCode != null) {
                    choice = new LanguageChoice(phraseCode, ReasonKind.OWN_WORDS, phraseLanguage, 8);
                } else if (labelLanguage != null) {
                    String labelCode = LocaleTagIndex.resolveLanguage(labelLanguage);
                    if (labelCode != null) {
                        Integer count = (Integer) languageCounts.get(labelCode);
                        if ((count != null ? count.intValue() : 0) <= 0) {
                            labelCode = null;
                        }
                    } else {
                        labelCode = null;
                    }
                    if (labelCode != null) {
                        choice = new LanguageChoice(labelCode, ReasonKind.LABEL_LANGUAGE, labelLanguage, labelShare);
                    }
                } else if (votes != null) {
                    // When votes exist but useVotes rejected them, the default choice stands.
                    if (useVotes) {
                        VoteOutcome outcome = (VoteOutcome) voteOutcomes.get(id);
                        if (outcome != null) {
                            String outcomeCode = outcome.language;
                            if (outcomeCode != null) {
                                Integer count = (Integer) languageCounts.get(outcomeCode);
                                if ((count != null ? count.intValue() : 0) <= 0) {
                                    outcomeCode = null;
                                }
                            } else {
                                outcomeCode = null;
                            }
                            if (outcomeCode != null) {
                                choice = new LanguageChoice(outcomeCode, ReasonKind.TITLE_VOTE, outcome.label,
                                        outcome.share);
                            }
                        } else {
                            // Borrows the vote outcome of items whose titles start with the same word
                            String normalized = TextNormalizer.normalize(resolveName(normalizedNames, item));
                            // The first word is the text before the first space, or the whole name
                            // when there is none; words shorter than three characters turn
                            // borrowing off.
                            String firstWord = StringUtils.substringBefore(' ', normalized, normalized);
                            if (firstWord.length() < 3) {
                                firstWord = null;
                            }
                            HashMap neighbourVotes = new HashMap<>();
                            int neighbourTotal;
                            if (firstWord != null) {
                                neighbourTotal = 0;
                                for (Object otherEntry : kindItems) {
                                    MediaItem otherItem = (MediaItem) otherEntry;
                                    String otherId = otherItem.id;
                                    // Another item counts only if it has its own outcome with a
                                    // language and the same first word; it adds its vote weight to
                                    // that outcome language.
                                    if (!otherId.equals(id)) {
                                        VoteOutcome otherOutcome = (VoteOutcome) voteOutcomes.get(otherId);
                                        if (otherOutcome != null) {
                                            String otherLanguage = otherOutcome.language;
                                            if (otherLanguage != null) {
                                                String otherNormalized = TextNormalizer.normalize(
                                                        resolveName(normalizedNames, otherItem));
                                                String otherFirstWord = StringUtils.substringBefore(' ',
                                                        otherNormalized, otherNormalized);
                                                if (Equality.areEqual(otherFirstWord.length() >= 3 ? otherFirstWord : null,
                                                        firstWord)) {
                                                    LanguageVotes otherVotes = (LanguageVotes) votes.votesById.get(otherId);
                                                    int weight;
                                                    if (otherVotes != null) {
                                                        weight = otherVotes.weight;
                                                    } else {
                                                        weight = 0;
                                                    }
                                                    Integer boxedWeight = weight;
                                                    neighbourVotes.merge(otherLanguage, boxedWeight,
                                                            new MergeFunctions((byte) 16));
                                                    neighbourTotal += weight;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                neighbourTotal = 0;
                            }
                            Map.Entry topNeighbour = (Map.Entry) CollectionHelpers.maxWithOrNull(
                                    neighbourVotes.entrySet(), new SelectorComparator(new KeySelectors((byte) 23), (byte) 4));
                            double neighbourShare;
                            if (topNeighbour != null && neighbourTotal != 0) {
                                neighbourShare = (double) ((Number) topNeighbour.getValue()).intValue() / neighbourTotal;
                            } else {
                                neighbourShare = 0.0;
                            }
                            String neighbourLanguage;
                            // Example: neighbour weights of 9 for x and 1 for y give a share of
                            // 0.9, so x is taken; weights of 7 and 3 give 0.7, and the language
                            // falls back to INT.
                            if (topNeighbour != null && neighbourShare >= 0.8) {
                                neighbourLanguage = (String) topNeighbour.getKey();
                            } else {
                                neighbourLanguage = intMarker;
                            }
                            String override = localeOverride(originLang, fallbackLocale, accountLocale, item);
                            Pair3 decision;
                            // An origin override replaces a disagreeing neighbour language unless
                            // that language is not INT and holds at least 0.9 of the weight;
                            // either way, the neighbour share is kept.
                            if (override != null && !neighbourLanguage.equals(override)) {
                                if (!neighbourLanguage.equals(intMarker) && neighbourShare >= 0.9) {
                                    Double boxedShare = neighbourShare;
                                    decision = new Pair3(neighbourLanguage, boxedShare);
                                } else {
                                    Double boxedShare = neighbourShare;
                                    decision = new Pair3(override, boxedShare);
                                }
                            } else {
                                Double boxedShare = neighbourShare;
                                decision = new Pair3(neighbourLanguage, boxedShare);
                            }
                            String decided = (String) decision.first;
                            double decidedShare = ((Number) decision.second).doubleValue();
                            String decidedCode;
                            if (decided != null) {
                                // The decided value is checked in languageCounts as it stands,
                                // without resolveLanguage, and also serves as the reason detail.
                                Integer count = (Integer) languageCounts.get(decided);
                                if ((count != null ? count.intValue() : 0) > 0) {
                                    decidedCode = decided;
                                } else {
                                    decidedCode = null;
                                }
                            } else {
                                decidedCode = null;
                            }
                            if (decidedCode != null) {
                                Double boxedShare = decidedShare;
                                choice = new LanguageChoice(decidedCode, ReasonKind.SERVICE, decided, boxedShare);
                            }
                        }
                    }
                } else {
                    // Without votes, the origin language is used directly when counted, without
                    // the locale filter that localeOverride applies.
                    String kept = (String) originLang.get(new Pair3(item.kind, id));
                    if (kept != null) {
                        Integer count = (Integer) languageCounts.get(kept);
                        if ((count != null ? count.intValue() : 0) <= 0) {
                            kept = null;
                        }
                    } else {
                        kept = null;
                    }
                    if (kept != null) {
                        choice = new LanguageChoice(kept, ReasonKind.KEPT, null, 8);
                    }
                }
                choices.put(id, choice);
            }
        }
        // When votes is null, coverage is null, so the reported useVotes is false.
        return new Result(kind, choices, labelLanguage, labelShare, coverage, useVotes, effectiveLocale);
    }

    /**
     * True only when the item's reading exists, gives no language in any form, is neither excluded
     * nor skipped, and no common name was found across readings. These items are the ones scanned
     * for phrases and given sources beyond the default.
     */
    public static final boolean needsLookup(LinkedHashMap<Pair3<MediaKind, String>, CategoryReading> metadata,
            String commonName, MediaItem item) {
        CategoryReading reading = metadata.get(new Pair3(item.kind, item.id));
        return reading != null && commonName == null && reading.language == null && !reading.hasExplicitLanguage
                && !reading.usesDefaultLanguage && !reading.excluded && !SearchIndexer.isSkipped(reading);
    }

    /**
     * Falls back to the raw title for items that have no normalized name.
     */
    public static final String resolveName(LinkedHashMap<Pair3<MediaKind, String>, String> names, MediaItem item) {
        String name = names.get(new Pair3(item.kind, item.id));
        return name == null ? item.title : name;
    }

    /**
     * Returns the share of matched sets that gave this language alone; for example, a count of 3
     * over 6 sets is 0.5. An empty list gives 0.0 instead of dividing by zero.
     */
    public static final double fractionOf(ArrayList<Set<String>> sets, Map<String, Integer> counts, String language) {
        if (sets.isEmpty()) {
            return 0.0;
        }
        Integer count = counts.get(language);
        return (double) (count != null ? count.intValue() : 0) / sets.size();
    }

    /**
     * Items missing from the map are treated as having an empty set.
     */
    public static final String firstLanguage(HashMap<Pair3<MediaKind, String>, Set<String>> languages, MediaItem item) {
        Set set = languages.get(new Pair3(item.kind, item.id));
        return (String) CollectionHelpers.singleOrNull(
                ComposeStrings.withoutFirst(set == null ? NothingDefaultSet.INSTANCE : set, "en"));
    }

    /**
     * Returns the origin language only when it differs from both locales; a null accountLocale
     * never equals it, so then only the fallback comparison can reject it.
     */
    public static final String localeOverride(HashMap<Pair3<MediaKind, String>, String> originLang, String fallbackLocale,
            String accountLocale, MediaItem item) {
        String language = originLang.get(new Pair3(item.kind, item.id));
        if (language != null && !language.equals(fallbackLocale) && !language.equals(accountLocale)) {
            return language;
        }
        return null;
    }

    /**
     * Where this is used, total is a voteCount of at least five, so the division is never by zero;
     * a label with no votes gives 0.0.
     */
    public static final double shareOf(LanguageVotes votes, int total, String language) {
        Integer count = (Integer) votes.votesByLanguage.get(language);
        return (double) (count != null ? count.intValue() : 0) / total;
    }
}
