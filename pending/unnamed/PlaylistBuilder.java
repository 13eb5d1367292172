/*
 * Builds a playlist result once from the raw entries queued in rawItems, in several passes over
 * shared builder state. The static build decides for each raw entry whether it is a scheduled
 * item, meaning its parsed text carries a programme name and time. Scheduled items are added with
 * a default category, and their times are resolved to epoch milliseconds in resolvedItems. Every
 * other entry is classified and either added, deferred to pendingItems through addParsedEntry, or
 * only counted per stream type. All added entries live in groups, keyed by country code and then
 * by match name, through addEntry, insertEntry and addToBucket. Later passes reassign country
 * codes, move ungrouped entries to a default country, and hand the groups to the section builders
 * for the final PlaylistResult.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.text.MatchResult;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PlaylistBuilder {
    /**
     * Entries keyed by country code, then by match name. Each slot holds either a single
     * NormalisedEntry or a Bucket once a second entry shares the same match name.
     */
    public final HashMap<String, LinkedHashMap<String, Object>> groups = new HashMap<>();
    /**
     * Per stream type counts, merged into the result. These include entries dropped as extra
     * versions or classified only as a type.
     */
    public final EnumMap<StreamClass, Integer> typeCounts = new EnumMap<>(StreamClass.class);
    /**
     * Raw entries set aside by addParsedEntry instead of being added. They also count towards the
     * group totals that build uses when judging unnamed entries.
     */
    public final ArrayList<RawEntry> pendingItems = new ArrayList<>();
    public JitterBuffer settings = new JitterBuffer();
    /**
     * Number of entries accepted into groups. addEntry raises it on each successful insert, and
     * build lowers it when a reinsertion is rejected.
     */
    public int totalCount = 0;
    /**
     * Set by build so that a second call fails instead of processing the same state again.
     */
    public boolean built = false;
    /**
     * Counts of added entries whose text yields "m3u" or "m3u8" from extractSimpleName, and of
     * entries with playlistLabel set. build uses them to detect a list made only of nested
     * playlists.
     */
    public int m3uCount = 0, m3u8Count = 0, flaggedCount = 0;
    /**
     * Looked up by an entry's group title when a classified entry is handed to addParsedEntry.
     */
    public final LinkedHashMap<String, ChannelInfo> channelInfoByName = new LinkedHashMap<>();
    /**
     * Maps each group title to the first instance seen, so equal titles share one String object.
     */
    public final HashMap<String, String> internedStrings = new HashMap<>();
    /**
     * Input for build. It is consumed and emptied during the first call.
     */
    public final ArrayList<RawEntry> rawItems = new ArrayList<>();
    /**
     * Scheduled times keyed by the raw entry's index. Later passes test membership here to leave
     * the category of scheduled entries untouched.
     */
    public final HashMap<Integer, ScheduledEntry> resolvedItems = new HashMap<>();

    /**
     * Runs once per builder and returns null only on the error paths after their helpers are
     * called. clock supplies the current time and fallback zones, and defaultGroup is the country
     * that ungrouped "INT" entries may be moved to.
     */
    public static PlaylistResult build(PlaylistBuilder builder, EventClock clock, String defaultGroup) {
        final HashMap<Integer, ScheduledEntry> resolved = builder.resolvedItems;
        final EnumMap<StreamClass, Integer> typeCounts = builder.typeCounts;
        final HashMap<String, LinkedHashMap<String, Object>> groups = builder.groups;
        // A builder that has already been built goes straight to StateErrors.failState at the end.
        if (!builder.built) {
            // -- Pass 1: parse the raw entries ------------------------------------
            ArrayList<RawEntry> rawItems = builder.rawItems;
            if (!rawItems.isEmpty()) {
                ArrayList<ParsedEntry> parsedItems = new ArrayList<>(rawItems.size());
                for (RawEntry raw : rawItems) {
                    // parsedItems stays index-aligned with rawItems, and every later loop relies
                    // on the shared index i.
                    parsedItems.add(DateLineParser.parseEntry(raw.name));
                }

                // Entries without a name override, counted per group
                HashMap<String, Integer> unnamedCounts = new HashMap<>();
                int pCount = parsedItems.size();
                for (int i = 0; i < pCount; i++) {
                    ParsedEntry pe = parsedItems.get(i);
                    if (pe.nameOverride == null) {
                        // A null group title is counted under the empty string. The same mapping
                        // is used for every group key below, so null and blank-free "" titles fall
                        // together.
                        unnamedCounts.merge(rawItems.get(i).group != null ? rawItems.get(i).group : "", 1,
                                (a, b) -> a + b);
                    }
                }

                // Fallback names taken from head lines of unnamed entries
                ArrayList<String> fallbackNames = new ArrayList<>(parsedItems.size());
                for (ParsedEntry pe : parsedItems) {
                    String fb = null;
                    // Only entries with no override and no time prefix kind get a fallback name.
                    // Every other index stores null, which keeps fallbackNames aligned with
                    // parsedItems.
                    if (pe.nameOverride == null && pe.kind == PrefixType.NONE) {
                        String trimmed = StringHelpers.trim(pe.text).toString();
                        MatchResult match = DateLineParser.HEAD_ENTRY_PATTERN.find(
                                DateLineParser.WHITESPACE.replace(trimmed, " ").concat(" |"), 0);
                        if (match != null) {
                            String tail = (String) match.getGroupValues().get(3);
                            if (tail.length() <= 0 || StreamTypeDetector.isParsableUrl(tail)) {
                                fb = SegmentNameResolver.normalize((CharSequence) match.getGroupValues().get(1));
                            }
                        }
                    }
                    fallbackNames.add(fb);
                }

                // Counts of (group, name) keys; "\u001F" separates group and name
                HashMap<String, Integer> keyCounts = new HashMap<>();
                pCount = parsedItems.size();
                for (int i = 0; i < pCount; i++) {
                    ParsedEntry pe = parsedItems.get(i);
                    // An override takes precedence over a fallback name. Entries with neither add
                    // nothing to keyCounts.
                    String countKey = pe.nameOverride != null ? pe.nameOverride : fallbackNames.get(i);
                    if (countKey != null) {
                        keyCounts.merge(CodeGenerator.concatThreeStrings(
                                        rawItems.get(i).group != null ? rawItems.get(i).group : "", "\u001F", countKey),
                                1, (a, b) -> a + b);
                    }
                }

                // (group, name) keys of NEXT entries that carry a time
                HashSet<String> nextHeaderGroupNamePairs = new HashSet<>();
                pCount = parsedItems.size();
                for (int i = 0; i < pCount; i++) {
                    ParsedEntry pe = parsedItems.get(i);
                    // Only NEXT entries that carry both a time and an override contribute, so
                    // fallback names never enter this set.
                    if (pe.kind == PrefixType.NEXT && pe.time != null) {
                        String nameOverride = parsedItems.get(i).nameOverride;
                        if (nameOverride != null) {
                            nextHeaderGroupNamePairs.add(new StringBuilder(rawItems.get(i).group != null ? rawItems.get(i).group : "").append("\u001F").append(nameOverride).toString());
                        }
                    }
                }

                // Total entries per group, for groups that hold unnamed entries
                HashMap<String, Integer> fhGroupCounts = new HashMap<>();
                for (RawEntry raw : rawItems) {
                    String rawGroup = raw.group != null ? raw.group : "";
                    // Only groups that contain at least one unnamed entry are totalled. This
                    // guarantees that every group key found in unnamedCounts is also in
                    // fhGroupCounts.
                    if (unnamedCounts.containsKey(rawGroup)) fhGroupCounts.merge(rawGroup, 1, (a, b) -> a + b);
                }
                {
                    // also count entries already in groups and pending entries
                    for (LinkedHashMap<String, Object> groupEntry : groups.values()) {
                        // Entries already in groups and in pendingItems also count towards a
                        // group's total. A group that already holds many entries therefore needs
                        // more unnamed entries to pass the ratio test below.
                        for (Object gSlot : groupEntry.values()) {
                            if (gSlot instanceof NormalisedEntry im) NameGrouper.countIfPresent(unnamedCounts, fhGroupCounts, im.group);
                            else for (NormalisedEntry im : ((Bucket) gSlot).items) NameGrouper.countIfPresent(unnamedCounts, fhGroupCounts, im.group);
                        }
                    }
                    for (RawEntry raw : builder.pendingItems) NameGrouper.countIfPresent(unnamedCounts, fhGroupCounts, raw != null ? raw.group : null);
                }

                // -- Pass 2: add the parsed entries -----------------------------------
                // Number of entries without a name override in the whole list
                int unnamedCount = 0;
                // The count is checked for int overflow on each increment, and the overflow helper
                // is called if it wraps negative.
                for (ParsedEntry p : parsedItems) if (p.nameOverride == null && ++unnamedCount < 0)
                    CollectionCounts.throwCountOverflow();

                for (int _fi = 0, _fsz = rawItems.size(); _fi < _fsz; _fi++) {
                    RawEntry item = rawItems.get(_fi);
                    String group = item.group;
                    // The slot is nulled once read, so rawItems no longer holds the entry while
                    // the rest of the loop runs.
                    rawItems.set(_fi, null);
                    ParsedEntry p = parsedItems.get(_fi);
                    String groupKey = group != null ? group : "";

                    String hmKey = p.nameOverride != null ? CodeGenerator.concatThreeStrings(groupKey, "\u001F", p.nameOverride) : null;

                    // An override name must occur at least three times in the same group. For
                    // example, three entries in group "Sports" all named "Match" pass, while two
                    // do not.
                    boolean keyCountOk = hmKey == null || keyCounts.getOrDefault(hmKey, 0) >= 3;
                    // A HEAD_EMPTY entry is accepted only when some NEXT entry with a time uses
                    // the same group and override name. Entries with any other head pass this
                    // check.
                    boolean headOk = !(p.head == EntryFormat.HEAD_EMPTY && (hmKey == null || !nextHeaderGroupNamePairs.contains(hmKey)));

                    String fallbackKey = hmKey == null && fallbackNames.get(_fi) != null
                            ? CodeGenerator.concatThreeStrings(groupKey, "\u001F", fallbackNames.get(_fi)) : null;

                    boolean accept;
                    if (hmKey != null) {
                        accept = keyCountOk && headOk;
                    } else {
                        // Both lookups always find the key: this entry has no override, so its
                        // group was counted in unnamedCounts, and therefore in fhGroupCounts as
                        // well.
                        int groupUnnamed = ((Number) MapHelpers.getValue(groupKey, unnamedCounts)).intValue();
                        int groupTotal = ((Number) MapHelpers.getValue(groupKey, fhGroupCounts)).intValue();
                        // An unnamed entry is accepted when the whole list has at least 20 unnamed
                        // entries, or when its group has at least two and they make up at least
                        // half the group. For example, 3 unnamed out of 6 gives 6 >= 6 and is
                        // accepted, while 3 out of 7 falls through to the fallback check.
                        if (unnamedCount >= 20 || groupUnnamed >= 2 && groupUnnamed << 1 >= groupTotal) {
                            accept = true;
                        } else if (fallbackKey != null) {
                            // With only a fallback name, that name must occur three times in the
                            // group and also match a timed NEXT override in the same group.
                            accept = keyCounts.getOrDefault(fallbackKey, 0) >= 3
                                    && nextHeaderGroupNamePairs.contains(fallbackKey);
                        } else {
                            accept = false;
                        }
                    }

                    if (accept) {
                        // Classifies a copy of the entry that carries the parsed text instead of
                        // the raw name. If the result is not an EntryStreamResult, the entry
                        // continues down the ordinary path with the original item.
                        StreamResult timed = StreamTypeDetector.classifyStream(RawEntry.copy(item, p.text, null, 131070), true, true);
                        if (timed instanceof EntryStreamResult tsr) {
                            NormalisedEntry entry = tsr.entry;
                            Category defaultCategory = NameGrouper.defaultKey;
                            IdFallback idFallback = entry.idFallback;
                            // Scheduled entries go in under NameGrouper.defaultKey as their
                            // category, and any id fallback is re-tagged with the same category.
                            builder.addEntry(NormalisedEntry.replaceName(entry, null, defaultCategory, null, null, false, 0L,
                                    idFallback != null ? IdFallback.copy(idFallback, null, null, defaultCategory, 7) : null,
                                    null, null, null, 133955581));
                            // The time is stored under the raw index, so later passes can
                            // recognise the entry by im.index.
                            Integer rawIdx = item.index;
                            PrefixType kind = p.kind;
                            long now = clock.timestamp;
                            ParsedTime time = p.time;
                            Long ms;
                            if (time != null) {
                                // The zone comes from the entry's own zone, then the clock's
                                // server zone, then its TV zone.
                                ZoneId zone = time.zone;
                                if (zone == null) {
                                    zone = clock.serverZone;
                                    if (zone == null) {
                                        zone = clock.tvZone;
                                    }
                                }
                                LocalTime localTime = LocalTime.of(time.hour, time.minute);
                                LocalDate fixedDate = time.date;
                                long resolvedMs;
                                resolve: {
                                    // Without a fixed date, the candidate search runs from the
                                    // most specific fields to the least: day and month first, then
                                    // day of month only, then time of day only. Each stage falls
                                    // through when it produces no candidate.
                                    if (fixedDate == null) {
                                        LocalDate today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate();
                                        Integer day = time.day;
                                        if (day != null) {
                                            int dayOfMonth = day;
                                            Integer month = time.month;
                                            if (month != null) {
                                                int monthOfYear = month;
                                                // Same day and month in the previous, current and next year
                                                ArrayList<Long> candidates = new ArrayList<>();
                                                // Tries the same day and month in the year before,
                                                // the current year and the year after. A date that
                                                // does not exist in one of those years, such as 29
                                                // February, throws and is skipped.
                                                LongSpanIterator offsets = new LongSpanIterator(-1L, 1L);
                                                while (offsets.hasNext) {
                                                    long offset = offsets.nextLong();
                                                    int year = today.getYear() + (int) offset;
                                                    LocalDate candidateDate = null;
                                                    try {
                                                        candidateDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                                                    } catch (DateTimeException e) {
                                                        // no such date in that year
                                                    }
                                                    Long candidate;
                                                    if (candidateDate != null) {
                                                        candidate = ZonedDateTime.of(candidateDate, localTime, zone).toInstant()
                                                                .toEpochMilli();
                                                    } else {
                                                        candidate = null;
                                                    }
                                                    if (candidate != null) {
                                                        candidates.add(candidate);
                                                    }
                                                }
                                                // Keeps the candidate closest to now. On a tie the
                                                // earlier candidate in the list wins, because only a
                                                // strictly smaller distance replaces it.
                                                Iterator<Long> it = candidates.iterator();
                                                Long nearest;
                                                if (!it.hasNext()) {
                                                    nearest = null;
                                                } else {
                                                    nearest = it.next();
                                                    if (it.hasNext()) {
                                                        long best = Math.abs(nearest - now);
                                                        do {
                                                            Long next = it.next();
                                                            long diff = Math.abs(next - now);
                                                            if (best > diff) {
                                                                nearest = next;
                                                                best = diff;
                                                            }
                                                        } while (it.hasNext());
                                                    }
                                                }
                                                // If no year produced a valid date, the search
                                                // continues with the day of month alone.
                                                if (nearest != null) {
                                                    resolvedMs = nearest;
                                                    break resolve;
                                                }
                                            }
                                            // Same day of month in the previous, current and next month
                                            ArrayList<Long> candidates = new ArrayList<>();
                                            LongSpanIterator offsets = new LongSpanIterator(-1L, 1L);
                                            while (offsets.hasNext) {
                                                LocalDate monthDate = today.plusMonths(offsets.nextLong());
                                                Long candidate;
                                                // Months too short for the day are skipped. For day
                                                // 31 in April, March 31 and May 31 remain as
                                                // candidates and April is left out.
                                                if (dayOfMonth > monthDate.lengthOfMonth()) {
                                                    candidate = null;
                                                } else {
                                                    candidate = ZonedDateTime.of(monthDate.withDayOfMonth(dayOfMonth), localTime, zone)
                                                            .toInstant().toEpochMilli();
                                                }
                                                if (candidate != null) {
                                                    candidates.add(candidate);
                                                }
                                            }
                                            Iterator<Long> it = candidates.iterator();
                                            Long nearest;
                                            if (!it.hasNext()) {
                                                nearest = null;
                                            } else {
                                                nearest = it.next();
                                                if (it.hasNext()) {
                                                    long best = Math.abs(nearest - now);
                                                    do {
                                                        Long next = it.next();
                                                        long diff = Math.abs(next - now);
                                                        if (best > diff) {
                                                            nearest = next;
                                                            best = diff;
                                                        }
                                                    } while (it.hasNext());
                                                }
                                            }
                                            if (nearest != null) {
                                                resolvedMs = nearest;
                                                break resolve;
                                            }
                                        }
                                        // Yesterday, today and tomorrow at the given time
                                        LongSpan dayOffsets = new LongSpan(-1L, 1L);
                                        ArrayList<Long> dayCandidates = new ArrayList<>(CollectionCounts.sizeOrDefault(dayOffsets, 10));
                                        Iterator offsetIterator = dayOffsets.iterator();
                                        while (true) {
                                            LongSpanIterator offsets = (LongSpanIterator) offsetIterator;
                                            if (!offsets.hasNext) {
                                                break;
                                            }
                                            dayCandidates.add(Long.valueOf(ZonedDateTime.of(today.plusDays(offsets.nextLong()), localTime,
                                                    zone).toInstant().toEpochMilli()));
                                        }
                                        // For non-live entries, the first candidate in list order
                                        // that falls in the window wins, even if a later one is
                                        // nearer to now.
                                        if (kind != PrefixType.LIVE) {
                                            // First start from 4 hours ago up to 20 hours ahead, else the nearest one
                                            long from = now - 14400000L;
                                            long until = now + 72000000L;
                                            Long inWindow = null;
                                            for (Long candidate : dayCandidates) {
                                                // Example: now is 22:00 and the time is 01:00.
                                                // Yesterday and today at 01:00 are both 21 hours
                                                // back, so they miss the window. Tomorrow at 01:00
                                                // is 3 hours ahead and is chosen.
                                                if (candidate >= from && candidate < until) {
                                                    inWindow = candidate;
                                                    break;
                                                }
                                            }
                                            if (inWindow != null) {
                                                resolvedMs = inWindow;
                                            } else {
                                                // No candidate fell in the window, so the one
                                                // nearest to now is used instead, with ties kept by
                                                // the earlier candidate.
                                                Iterator<Long> it = dayCandidates.iterator();
                                                if (!it.hasNext()) {
                                                    CollectionErrors.throwEmpty();
                                                    return null;
                                                }
                                                Long nearest = it.next();
                                                if (it.hasNext()) {
                                                    long best = Math.abs(nearest - now);
                                                    do {
                                                        Long next = it.next();
                                                        long diff = Math.abs(next - now);
                                                        if (best > diff) {
                                                            nearest = next;
                                                            best = diff;
                                                        }
                                                    } while (it.hasNext());
                                                }
                                                resolvedMs = nearest;
                                            }
                                        } else {
                                            // Live: the latest start at most 30 minutes ahead
                                            long limit = now + 1800000L;
                                            // Scans from tomorrow backwards. Example: now is 12:00
                                            // and the time is 12:20, so today's 12:20 is under the
                                            // 12:30 limit and wins. At a time of 13:00, today's
                                            // 13:00 is too late, so yesterday's 13:00 is chosen.
                                            ListIterator<Long> back = dayCandidates.listIterator(dayCandidates.size());
                                            Long latest = null;
                                            while (back.hasPrevious()) {
                                                Long candidate = back.previous();
                                                if (candidate <= limit) {
                                                    latest = candidate;
                                                    break;
                                                }
                                            }
                                            // When even yesterday's candidate is past the limit,
                                            // the first candidate, yesterday, is used anyway.
                                            resolvedMs = latest != null ? latest.longValue()
                                                    : ((Number) CollectionHelpers.first(dayCandidates)).longValue();
                                        }
                                    } else {
                                        // A fixed date is combined with the time directly, with no
                                        // search.
                                        resolvedMs = ZonedDateTime.of(fixedDate, localTime, zone).toInstant().toEpochMilli();
                                    }
                                }
                                ms = resolvedMs;
                            } else {
                                ms = null;
                            }
                            // Drop timestamps more than 180 days ahead
                            ScheduledEntry raw;
                            // 15552000000 ms is 180 days. A time that far ahead keeps the entry
                            // but records no channel, no time and kind NONE. Times in the past are
                            // not limited.
                            if (ms != null && ms - now > 15552000000L) {
                                raw = new ScheduledEntry(null, null, PrefixType.NONE);
                            } else {
                                raw = new ScheduledEntry(p.channel, ms, kind);
                            }
                            // Scheduled entries skip the ordinary classification below, because
                            // they have already been added.
                            resolved.put(rawIdx, raw);
                            continue;
                        }
                    }

                    // Reached by entries that were not accepted, and by accepted entries whose
                    // parsed text did not classify as an entry.
                    StreamResult pr = StreamTypeDetector.classifyStream(item, true, true);

                    if (pr instanceof EntryStreamResult sr) {
                        // The channel info is looked up by the group title. Entries without a
                        // group get null and are added directly, unless their name marks them for
                        // deferral.
                        builder.addParsedEntry(item, sr.entry, group != null ? builder.channelInfoByName.get(group) : null);
                    } else if (pr instanceof SimpleStreamResult tr) {
                        // Type-only results are counted and not added to groups.
                        typeCounts.merge(tr.type, 1, (x, y) -> x + y);
                    } else {
                        Errors.noBranch();
                        return null;
                    }
                }

                // The list is emptied and its capacity released once every entry has been
                // consumed.
                rawItems.clear();
                rawItems.trimToSize();
            }

            NameGrouper.resolveNames(builder, null);
            // The flag is set before the nested-playlist early return, so that return also counts
            // as the one allowed build.
            builder.built = true;
            int streamTotal = builder.m3uCount + typeCounts.getOrDefault(StreamClass.NESTED_PLAYLIST, 0);
            // The list counts as nested playlists when every added entry is an "m3u". It also
            // counts when every entry is either "m3u" or "m3u8", some nested evidence exists, and
            // over half are flagged. For example, 4 + 6 of 10 with 6 flagged gives 12 > 10.
            if (builder.totalCount > 0 && (builder.m3uCount == builder.totalCount
                    || builder.m3uCount + builder.m3u8Count == builder.totalCount && streamTotal > 0
                    && builder.flaggedCount << 1 > builder.totalCount)) {
                // -- Pass 3: the list holds only nested playlists ---------------------
                groups.clear();
                EnumMap<StreamClass, Integer> streamTypeCounts = new EnumMap<>(typeCounts);
                // All accepted entries are reported as nested playlists on top of the types
                // counted so far. The groups are discarded and the result lists are empty.
                streamTypeCounts.merge(StreamClass.NESTED_PLAYLIST, builder.totalCount, (a, b) -> a + b);
                return new PlaylistResult(EmptyLists.INSTANCE, EmptyLists.INSTANCE, EmptyLists.INSTANCE, 0,
                        MapHelpers.toMap(streamTypeCounts), MapsKt.emptyMap(), new BuildStats());
            }

            // -- Pass 4: country codes from group prefixes ----------------------------
            HashSet<String> entryGroups = new HashSet<>();
            // Collects the distinct group titles of every entry held in groups, whether the entry
            // sits alone or in a bucket.
            for (LinkedHashMap<String, Object> gm : groups.values()) {
                for (Object slot : gm.values()) {
                    if (slot instanceof NormalisedEntry im) {
                        if (im.group != null) {
                            entryGroups.add(im.group);
                        }
                    } else {
                        for (NormalisedEntry entry : ((Bucket) slot).items) {
                            if (entry.group != null) {
                                entryGroups.add(entry.group);
                            }
                        }
                    }
                }
            }
            Set<String> configuredCountries = LabelPrefixes.collectPrefixes(entryGroups);
            // With no prefixes found, the reassignment below is skipped and the entries stay in
            // place.
            if (configuredCountries.isEmpty()) configuredCountries = EmptySets.INSTANCE;
            else {
                ArrayList<NormalisedEntry> flat = new ArrayList<>(builder.totalCount);
                for (LinkedHashMap<String, Object> gm : groups.values()) {
                    for (Object slot : gm.values())
                        if (slot instanceof NormalisedEntry im) flat.add(im);
                        else MutableCollectionHelpers.addAll(flat, ((Bucket) slot).items);
                }
                // All entries are taken out and reinserted, so each one can land under a new
                // country key.
                groups.clear();
                // Sorting fixes the reinsertion order, which decides which entries fill a bucket
                // first when it reaches its cap.
                if (flat.size() > 1) ListSorting.sortWith(new EntryOrder((byte) 10), flat);
                for (NormalisedEntry im : flat) {
                    String name = im.name;
                    Category category = im.category;
                    boolean isAdult = im.isAdult;
                    // Scheduled entries keep their category. Every other entry has its category
                    // recomputed for the chosen country.
                    boolean parsed = resolved.containsKey(im.index);
                    // Entries that carry their own tvg country keep their country code and are
                    // only reinserted.
                    if (!im.hasTvgCountry && !configuredCountries.isEmpty()) {
                        String group = im.group;
                        if (group != null) {
                            Pair3 prefix = LabelPrefixes.parseLine(group);
                            // Only groups whose leading prefix is one of the collected country
                            // codes are reparsed.
                            if (CollectionHelpers.contains(configuredCountries, prefix != null ? prefix.first : null)) {
                                ProviderInfo parsedG = PrefixRules.parseCached(group, configuredCountries);
                                boolean secondary = parsedG.isSecondary;
                                String parsedCountry = !secondary ? parsedG.countryCode : null;
                                String secondaryCc = secondary ? parsedG.countryCode : null;
                                String epgCc = im.epgId != null ? PrefixRules.parseCountryPrefix(im.epgId) : null;
                                String nameCc = im.nameCountry;
                                // The name's country is used only when it is not among the
                                // group-derived prefixes.
                                if (nameCc == null || configuredCountries.contains(nameCc)) {
                                    nameCc = null;
                                }
                                // Last resort: first group key that maps to a known country code other than "INT"
                                String keyCc = null;
                                if (parsedCountry == null && nameCc == null && secondaryCc == null) {
                                    for (String key : parsedG.keys) {
                                        String candidate = KeyCodes.getCodeForKey(key);
                                        if (candidate != null && !candidate.equals("INT")
                                                && CountryCodes.fromJavaName(candidate) != null) {
                                            keyCc = candidate;
                                            break;
                                        }
                                    }
                                }
                                // Precedence: a primary group country, then the name's country,
                                // the EPG id's country, a secondary group country, a key-derived
                                // code, and finally "INT".
                                String chosenCc = parsedCountry != null ? parsedCountry
                                        : nameCc != null ? nameCc
                                        : epgCc != null ? epgCc
                                        : secondaryCc != null ? secondaryCc
                                        : keyCc != null ? keyCc : "INT";
                                Category cat = parsed ? category : StreamTypeDetector.resolveCategory(parsedG, name, chosenCc, !isAdult);
                                IdFallback fb;
                                // An id fallback is built only when the EPG id decided the
                                // country. It records the country that would otherwise apply, with
                                // the category for that country.
                                if (parsedCountry == null && nameCc == null && epgCc != null) {
                                    String fbCc = secondaryCc != null ? secondaryCc : keyCc != null ? keyCc : "INT";
                                    Category fbCat = parsed ? category : StreamTypeDetector.resolveCategory(parsedG, name, fbCc, !isAdult);
                                    fb = new IdFallback(fbCc, name, im.matchName, fbCat);
                                } else {
                                    fb = null;
                                }
                                // An entry stays adult once marked adult, and also becomes adult
                                // when its new category is rated ADULT.
                                boolean adult = isAdult || cat.rating == AgeRating.ADULT;
                                // A replacement is made only when the country, category, fallback
                                // or adult flag differs from the current entry.
                                if (!chosenCc.equals(im.countryCode) || !Equality.equal(cat, category)
                                        || !Equality.equal(fb, im.idFallback) || adult != isAdult) {
                                    im = NormalisedEntry.replaceName(im, chosenCc, cat, null, null, adult, 0L, fb, null, null, null, 133955324);
                                }
                            }
                        }
                    }
                    // These entries were counted when first added, so a rejected reinsertion takes
                    // one off the total.
                    if (!builder.insertEntry(im)) builder.totalCount--;
                }
            }

            // -- Pass 5: move ungrouped "INT" entries to the default country ------
            streams:
            if (defaultGroup != null && !StringHelpers.isBlank(defaultGroup) && !defaultGroup.equals("INT")) {
                // This pass runs only for a usable default country other than "INT", and only when
                // an "INT" group exists.
                LinkedHashMap<String, Object> defaultGroupItems = groups.get("INT");
                if (defaultGroupItems == null) break streams;
                // Only when at least one "INT" entry has no group title
                boolean hasUngrouped = false;
                // Stops at the first "INT" entry with a missing or blank group title. The flag
                // breaks out of both the bucket loop and the slot loop.
                for (Object slot : defaultGroupItems.values()) {
                    if (slot instanceof NormalisedEntry im) {
                        if (im.group == null || StringHelpers.isBlank(im.group)) {
                            hasUngrouped = true;
                            break;
                        }
                    } else {
                        for (NormalisedEntry entry : ((Bucket) slot).items) {
                            if (entry.group == null || StringHelpers.isBlank(entry.group)) {
                                hasUngrouped = true;
                                break;
                            }
                        }
                        if (hasUngrouped) break;
                    }
                }
                if (!hasUngrouped) break streams;
                // Entries with a group title, per other country
                HashMap<String, Integer> streamCountByGroup = new HashMap<>();
                // Counts entries that have a non-blank group title in each country other than
                // "INT".
                for (Map.Entry<String, LinkedHashMap<String, Object>> ge : groups.entrySet()) {
                    String key = ge.getKey();
                    LinkedHashMap<String, Object> gm = ge.getValue();
                    if (Equality.equal(key, "INT")) continue;
                    int n = 0;
                    for (Object slot : gm.values())
                        if (slot instanceof NormalisedEntry im) { if (im.group != null && !StringHelpers.isBlank(im.group)) n++; }
                        else for (NormalisedEntry im : ((Bucket) slot).items)
                            if (im.group != null && !StringHelpers.isBlank(im.group)) n++;
                    if (n > 0) streamCountByGroup.put(key, n);
                }
                // Bail when the default country is not the clear majority
                if (!streamCountByGroup.isEmpty()) {
                    // If other countries hold titled entries, the default country must hold some
                    // and strictly more than each of the others. For example, DE 5 against FR 5 is
                    // a tie and aborts the pass. When no country has titled entries, the pass goes
                    // ahead.
                    int ownCount = streamCountByGroup.getOrDefault(defaultGroup, 0);
                    if (ownCount == 0) break streams;
                    for (Map.Entry<String, Integer> e : streamCountByGroup.entrySet())
                        if (!Equality.equal(e.getKey(), defaultGroup) && e.getValue() >= ownCount) break streams;
                }
                ArrayList<NormalisedEntry> defaultFlat = new ArrayList<>();
                // The whole "INT" group is removed. Entries with a title are reinserted unchanged
                // and so recreate it.
                LinkedHashMap<String, Object> defaultGroupDrain = groups.remove("INT");
                for (Object slot : defaultGroupDrain.values())
                    if (slot instanceof NormalisedEntry im) defaultFlat.add(im);
                    else MutableCollectionHelpers.addAll(defaultFlat, ((Bucket) slot).items);
                // Sorting fixes the reinsertion order before any bucket caps apply.
                if (defaultFlat.size() > 1) ListSorting.sortWith(new EntryOrder((byte) 9), defaultFlat);
                for (NormalisedEntry im : defaultFlat) {
                    Category category = im.category;
                    if (im.group == null || StringHelpers.isBlank(im.group)) {
                        // An age rating is looked up only for an unknown, non-adult, unscheduled
                        // entry. Every other entry keeps its category.
                        boolean filled = Equality.equal(category, Category.UNKNOWN) && !im.isAdult && !resolved.containsKey(im.index);
                        if (filled) {
                            AgeRating ar = AgeRatingLookup.lookup(im.name, defaultGroup);
                            if (ar != null) category = new Category(ar, null, CategoryKind.NAME);
                        }
                        // Untitled "INT" entries move to the default country.
                        im = NormalisedEntry.replaceName(im, defaultGroup, category, null, null, false, 0L, null, null, null, null, 134217724);
                    }
                    // As in the country pass, a rejected reinsertion removes an already counted
                    // entry from the total.
                    if (!builder.insertEntry(im)) builder.totalCount--;
                }
            }

            NameGrouper.buildRenamePlan(builder, configuredCountries);

            // Count entries without a stream id, and how many of them carry a non-negative channel number.
            {
                // timeFix counts entries without an xtream stream id, and timeFixMin counts those
                // among them with a non-negative channel number.
                long timeFix = 0, timeFixMin = 0;
                for (LinkedHashMap<String, Object> gm : groups.values())
                    for (Object slot : gm.values())
                        if (slot instanceof NormalisedEntry im) {
                            if (im.xtreamStreamId == null) {
                                timeFix++;
                                if (im.tvgChno != null && im.tvgChno >= 0) timeFixMin++;
                            }
                        } else {
                            ArrayList<NormalisedEntry> items = ((Bucket) slot).items;
                            for (int i = 0, isz = items.size(); i < isz; i++) {
                                NormalisedEntry im = items.get(i);
                                if (im.xtreamStreamId == null) {
                                    timeFix++;
                                    if (im.tvgChno != null && im.tvgChno >= 0) timeFixMin++;
                                }
                            }
                        }
                // With no such entries the normalisation is skipped. Example for the 90% test: 18
                // of 20 gives 180 >= 180, which is true, while 17 gives 170 < 180.
                if (timeFix != 0) {
                    // At least 90% numbered: integer compare avoids rounding at the boundary.
                    boolean normalize = timeFixMin * 10 >= timeFix * 9;
                    for (LinkedHashMap<String, Object> gm : groups.values())
                        for (Map.Entry<String, Object> formatSubject : gm.entrySet()) {
                            Object slot = formatSubject.getValue();
                            if (slot instanceof NormalisedEntry im) {
                                // Every entry is passed through, not only the unnumbered ones. The
                                // slot is written back only when a different instance comes back.
                                NormalisedEntry replaced = FeedSectionsKt.normalizeOffset(normalize, im);
                                if (replaced != slot) formatSubject.setValue(replaced);
                            } else if (slot instanceof Bucket bk) {
                                ArrayList<NormalisedEntry> items = bk.items;
                                for (int i = 0, isz = items.size(); i < isz; i++) {
                                    NormalisedEntry im = items.get(i);
                                    NormalisedEntry replaced = FeedSectionsKt.normalizeOffset(normalize, im);
                                    if (replaced != items.get(i)) items.set(i, replaced);
                                }
                            }
                        }
                }
            }

            // -- Pass 6: group filtering and sections ---------------------------------
            HashMap<String, Integer> containerGroups = FeedSectionsKt.removeSmallGroups(builder);
            // Runs after small groups are removed and before the suppressed keys are computed from
            // the remaining groups.
            NameGrouper.collapseKeyGroups(builder);

            // The suppressed keys are passed into buildSections together with the three output
            // lists it fills.
            Set<String> hiddenExtensions = FeedSectionsKt.findSuppressedKeys(builder);
            ArrayList<NormalisedEntry> deepFeeds = new ArrayList<>(), roughFeeds = new ArrayList<>();
            // The capacity is the number of slots. A bucket counts once however many entries it
            // holds.
            ArrayList<NormalisedEntry> processed = new ArrayList<>(
                    groups.values().stream().mapToInt(LinkedHashMap::size).sum());
            // The returned count of deduplicated entries is recorded as extra versions and
            // subtracted from the reported total.
            int sectionDeduped = FeedSectionsKt.buildSections(builder, hiddenExtensions, deepFeeds, roughFeeds, processed, null, null);
            if (sectionDeduped > 0) {
                typeCounts.merge(StreamClass.EXTRA_VERSION, sectionDeduped, Integer::sum);
            }

            // The result reports totalCount less the entries that buildSections deduplicated.
            return new PlaylistResult(deepFeeds, roughFeeds, processed,
                    builder.totalCount - sectionDeduped, MapHelpers.toMap(typeCounts),
                    containerGroups, new BuildStats());
        }
        // Reached only when build is called on an already built builder.
        StateErrors.failState("built");
        return null;
    }

    /**
     * Adds im to the bucket.
     *
     * @return false when 16 entries with the same grouped name are already in the bucket
     */
    public final boolean addToBucket(Bucket bucket, NormalisedEntry im) {
        // Counts are kept per grouped name inside the bucket, so one match name can hold up to 16
        // entries for each distinct grouped name.
        String bkey = NameGrouper.buildGroupedName(im);
        HashMap<String, Integer> sc = bucket.counts;
        int cap = 16;
        int _cur = sc.getOrDefault(bkey, 0);
        if (_cur >= cap) {
            // Too many entries with this grouped name: count and drop the entry
            typeCounts.merge(StreamClass.EXTRA_VERSION, 1, (a, b) -> a + b);
            return false;
        }
        // The count and the item are updated together only when the entry is accepted.
        sc.put(bkey, _cur + 1);
        bucket.items.add(im);
        return true;
    }

    /**
     * Adds an entry to groups, sharing one instance of its group title, and updates the counters.
     */
    public final void addEntry(NormalisedEntry im) {
        // The group title is swapped for the first stored instance with the same text. The entry
        // is replaced only when its title is a different object.
        String g = im.group;
        NormalisedEntry safe;
        if (g != null) {
            HashMap<String, String> strings = this.internedStrings;
            Object stored = strings.get(g);
            if (stored == null) {
                strings.put(g, g);
                stored = g;
            }
            String canonical = (String) stored;
            if (canonical != g) {
                safe = NormalisedEntry.replaceName(im, null, null, null, null, false, 0L, null, canonical, null, null, 133169151);
            } else {
                safe = im;
            }
        } else {
            safe = im;
        }
        String argument = safe.text;
        // The counters change only when insertEntry accepts the entry, so rejected duplicates are
        // left out of totalCount.
        if (insertEntry(safe)) {
            totalCount++;
            // The m3u and m3u8 counts compare the name from extractSimpleName of the entry text.
            // An entry with null text adds to neither.
            if (argument != null && Equality.equal(ImportHelpers.extractSimpleName(argument), "m3u")) {
                m3uCount++;
            }
            if (argument != null && Equality.equal(ImportHelpers.extractSimpleName(argument), "m3u8")) {
                m3u8Count++;
            }
            // flaggedCount feeds the nested-playlist majority test in build.
            if (safe.playlistLabel) flaggedCount++;
        }
    }

    public final RawEntry intern(RawEntry item) {
        String group = item.group;
        if (group != null) {
            // Uses the same table as addEntry. The first instance stored for a title becomes the
            // canonical one, and the raw entry is copied only when its title differs from it.
            String canonical = internedStrings.computeIfAbsent(group, java.util.function.Function.identity());
            if (canonical != group) return RawEntry.copy(item, null, canonical, 131069);
        }
        return item;
    }

    public final boolean insertEntry(NormalisedEntry im) {
        // Insert im into groups. Returns false when the bucket for its key is full.
        String name = im.matchName;
        String group = im.countryCode;
        // The outer key is the country code and the inner key is the match name. The outer map is
        // created on first use, even if the insert is later rejected.
        LinkedHashMap<String, Object> groupMap = groups.computeIfAbsent(group, k -> new LinkedHashMap<>());

        Object old = groupMap.get(name);
        if (old != null) {
            // A second entry under the same key promotes the slot to a Bucket seeded from the
            // existing entry. The slot is replaced only if the new entry is accepted.
            if (old instanceof NormalisedEntry oim) {
                Bucket b = new Bucket(oim, NameGrouper.buildGroupedName(oim));
                if (addToBucket(b, im)) {
                    groupMap.put(name, b);
                    return true;
                }
            } else if (addToBucket((Bucket) old, im)) {
                return true;
            }
            // Rejected: the slot keeps its previous single entry or bucket unchanged.
            return false;
        }
        // The first entry for a key is stored directly, with no bucket.
        groupMap.put(name, im);
        return true;
    }

    /**
     * Adds the entry now, or keeps the raw entry for later when its name calls for it or the
     * channel's abbreviation matches the initials of its full name.
     */
    public final void addParsedEntry(RawEntry item, NormalisedEntry entry, ChannelInfo info) {
        // Names flagged by isDeferredName always go to pendingItems, without the abbreviation
        // check.
        if (!NameGrouper.isDeferredName(item.name)) {
            if (info == null) {
                addEntry(entry);
                return;
            }
            // The normalised full name is split on spaces, with a limit of 6 passed to the
            // splitter. Empty pieces from repeated spaces are then dropped.
            Iterable<String> parts = StringHelpers.split(SegmentNameResolver.normalize(info.fullName), new char[]{' '}, 6);
            ArrayList<String> words = new ArrayList<>();
            for (String part : parts) {
                if (part.length() > 0) {
                    words.add(part);
                }
            }
            // A single word cannot form initials to compare, so the entry is added directly.
            if (words.size() < 2) {
                addEntry(entry);
                return;
            }
            // The word initials are joined with no separator and compared upper-cased in the root
            // locale. For example, a full name "Big City News" with abbreviation "bcn" compares
            // "BCN" with "BCN" and is deferred.
            String initials = CollectionHelpers.joinToString(words, "", null, null, new WordInitial((byte) 28), 30);
            Locale locale = Locale.ROOT;
            String upperInitials = CodeGenerator.toUpperCase(locale, initials, locale);
            String upperAbbreviation = info.abbreviation.toUpperCase(locale);
            if (!upperInitials.equals(upperAbbreviation)) {
                addEntry(entry);
                return;
            }
        }
        // Deferred entries are stored with their group title interned.
        pendingItems.add(intern(item));
    }

}
