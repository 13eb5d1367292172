/*
 * Turns the playlist builder's grouped, normalised entries into sections and feed entries, and
 * reshapes or inspects those groups beforehand. removeSmallGroups dissolves small groups whose
 * entries all carry a fallback identity and reinserts those entries through the builder.
 * findSuppressedKeys looks for runs of numbered channel names and returns the indices of names
 * that repeat those stems with a prefix word. buildSections removes every group from
 * builder.groups, splits grouped entries into candidates, settles each request's category, buckets
 * requests into ordered sections and emits FeedEntry objects whose keys are unique across the
 * call. Because buildSections empties the groups map, forEachItem, findSuppressedKeys and
 * removeSmallGroups only see entries when they run before it.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FeedSectionsKt {
    /**
     * Three lowercase keywords; findSuppressedKeys tests the last one, "bilgilendirme", as a
     * literal string rather than reading it from this list.
     */
    public static final List infoKeywords = ComposeUtilKt.listOfVarargs("info", "intro", "bilgilendirme");
    /**
     * Combined ordering built from two Request comparators; buildSections sorts each section's
     * requests with it after their sortKey and sortIndex have been assigned.
     */
    public static final Ordering ignoredTypes = CharUtils.of(new Request((byte) 16), new Request((byte) 17));

    /**
     * Derives the order value for an entry: its tvg channel number when useTvgChno is set and that
     * number is usable, otherwise its position index. For example, index 7 with tvgChno 42 gives
     * 42, with tvgChno -3 gives 7, and with useTvgChno false gives 7.
     */
    public static final NormalisedEntry normalizeOffset(boolean useTvgChno, NormalisedEntry normalisedEntry) {
        long j;
        // Entries with an xtream stream id are returned as they are, whatever their channel number
        // or index.
        if (normalisedEntry.xtreamStreamId != null) {
            return normalisedEntry;
        }
        int i = normalisedEntry.index;
        if (useTvgChno) {
            Long l = normalisedEntry.tvgChno;
            if (l != null) {
                long longValue = l.longValue();
                // Any negative channel number collapses to -1, and the next step treats -1 as
                // absent, so every negative value, -1 included, falls back to the index.
                if (longValue < 0) {
                    longValue = -1;
                }
                Long l2 = longValue != -1 ? l : null;
                j = l2 != null ? l2.longValue() : i;
            } else {
                j = i;
            }
        } else {
            j = i;
        }
        // Returns the same instance when providerOrder already equals j, so a copy is only made
        // when the order changes; the copy is built by copy$default with j passed as the new
        // order.
        return normalisedEntry.providerOrder == j ? normalisedEntry : NormalisedEntry.copy$default(normalisedEntry, null, null, null, null, false, j, null, null, null, null, 134217215);
    }

    /**
     * Removes every group from playlistBuilder.groups in sorted-name order and turns it into one
     * SectionInfo in arrayList, one SectionMeta per category bucket in arrayList2 and one
     * FeedEntry per request in arrayList3. set holds entry indices to push to the end of their
     * section. The return value counts group members that were left out of a FeedEntry's streams
     * list because of the 16-stream cap.
     */
    public static final int buildSections(PlaylistBuilder playlistBuilder, Set set, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5) {
        AgeRating ageRating;
        CategoryKind categoryKind;
        // The total number of slots across all groups sizes hashSet, which records every feed key
        // issued during this call, so key collisions are resolved across sections and not only
        // within one.
        HashMap hashMap = playlistBuilder.groups;
        Collection<LinkedHashMap> values = hashMap.values();
        values.getClass();
        int i = 0;
        for (LinkedHashMap linkedHashMap : values) {
            i += linkedHashMap.size();
        }
        HashSet hashSet = new HashSet(i << 1);
        int i2 = 0;
        Set keySet = hashMap.keySet();
        keySet.getClass();
        // Iterating a sorted copy of the names lets each group be removed from the map inside the
        // loop and keeps the output order deterministic; once the loop ends, groups is empty.
        for (Object obj : ListUtils.sortedCopy((Iterable) keySet)) {
            obj.getClass();
            String str = (String) obj;
            Object remove = hashMap.remove(str);
            remove.getClass();
            LinkedHashMap linkedHashMap2 = (LinkedHashMap) remove;
            ArrayList arrayList6 = new ArrayList(linkedHashMap2.size());
            // Each slot is removed through the iterator as it is read, so the inner map empties
            // while its requests are built.
            Iterator it = linkedHashMap2.values().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                it.remove();
                if (next instanceof NormalisedEntry) {
                    NormalisedEntry normalisedEntry = (NormalisedEntry) next;
                    arrayList6.add(new PendingRequest(next, normalisedEntry, null));
                } else {
                    EntryGroup entryGroup = (EntryGroup) next;
                    // A grouped slot is sorted with NameGrouper.stopWords and split by
                    // groupCandidates into pairs of member list and name; each pair becomes its
                    // own request.
                    List groupCandidates = NameGrouper.groupCandidates(ListUtils.sortedWith(entryGroup.entries, NameGrouper.stopWords));
                    int i3 = 0;
                    for (Object obj2 : groupCandidates) {
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            ComposeUtilKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair3 cacheKey2 = (Pair3) obj2;
                        List list = (List) cacheKey2.first;
                        String str2 = (String) cacheKey2.second;
                        // A one-member candidate is stored as the bare entry, so later instanceof
                        // NormalisedEntry checks treat it exactly like an ungrouped entry.
                        Object item = list.size() == 1 ? list.get(0) : list;
                        KeyComparator keyComparator = new KeyComparator((byte) 11);
                        Ordering ordering = NameGrouper.stopWords;
                        ordering.getClass();
                        ComparatorFactory comparatorFactory = new ComparatorFactory(keyComparator, ordering, (byte) 1);
                        // The candidate's representative entry is its minimum under a
                        // ComparatorFactory combining KeyComparator 11 with the stopWords
                        // ordering.
                        NormalisedEntry normalisedEntry2 = (NormalisedEntry) ListUtils.minWith(comparatorFactory, list);
                        // Only the later candidates of a group keep their feed name
                        arrayList6.add(new PendingRequest(item, normalisedEntry2, i3 > 0 ? str2 : null));
                        i3 = i4;
                    }
                }
            }
            linkedHashMap2.clear();
            Iterator it2 = arrayList6.iterator();
            it2.getClass();
            while (true) {
                boolean hasNext = it2.hasNext();
                ageRating = AgeRating.ENTERTAINMENT;
                categoryKind = CategoryKind.GROUP;
                if (!hasNext) {
                    break;
                }
                Object next2 = it2.next();
                next2.getClass();
                PendingRequest pendingRequest = (PendingRequest) next2;
                Category category = pendingRequest.category;
                // Only entertainment categories chosen by group or by default, and movie
                // categories chosen by group, may be re-rated by name words below; categories
                // already chosen by name are left alone.
                boolean z = category.rating == ageRating && (category.kind == categoryKind || category.kind == CategoryKind.DEFAULT);
                boolean z2 = category.rating == AgeRating.MOVIES && category.kind == categoryKind;
                if (z || z2) {
                    // Padding the normalised name with spaces makes the checks whole-word matches:
                    // "kids tv" becomes " kids tv " and matches " kids ", while "kidsco" does not.
                    // Movies can only turn into KIDS; entertainment can also turn into SERIES on "
                    // drama ".
                    String concatThreeStrings = StringHelpers.concatThreeStrings(" ", TextNormalizer.normalize(pendingRequest.getFirstItem().name), " ");
                    if (StringUtils.contains(concatThreeStrings, " kids ", false)) {
                        pendingRequest.category = new Category(AgeRating.KIDS, null, CategoryKind.NAME);
                    } else if (z && StringUtils.contains(concatThreeStrings, " drama ", false)) {
                        pendingRequest.category = new Category(AgeRating.SERIES, null, CategoryKind.NAME);
                    }
                }
            }
            // buildMap is built once, after the kids and drama changes and before the loop below,
            // so re-typing requests in that loop does not alter the values it reads.
            Map buildMap = FlowBuilder.buildMap(new GroupSupplier(arrayList6, (byte) 0));
            Iterator it4 = arrayList6.iterator();
            it4.getClass();
            while (it4.hasNext()) {
                Object next3 = it4.next();
                next3.getClass();
                PendingRequest pendingRequest2 = (PendingRequest) next3;
                Category category2 = pendingRequest2.category;
                // Only requests with no rating are touched, and only when buildMap's value for
                // their category key is below 5; for example 4 sends the request to the keyword
                // lookup while 5 keeps it. getValueOrThrow throws if the key is missing, so
                // buildMap must cover every key categoryKey yields for these requests.
                if (category2.rating != null || ((Number) ComposeHelpers.getValueOrThrow(categoryKey(category2), buildMap)).intValue() >= 5) {
                    continue;
                } else {
                    LinkedHashMap linkedHashMap3 = EventKeywords.typesByKeyword;
                    AgeRating lookupType = EventKeywords.lookupType(pendingRequest2.getFirstItem().name, true);
                    // The keyword lookup runs on the first item's name; with no match the request
                    // gets Category.EMPTY.
                    Category category3 = lookupType == null ? Category.EMPTY : new Category(lookupType, null, CategoryKind.NAME);
                    category3.getClass();
                    pendingRequest2.category = category3;
                }
            }
            FieldTypes.DEFAULT.getClass();
            FieldTypes fromJavaName = FieldTypes.fromCode(str);
            // A country name is looked up only when the group name is not a FieldTypes code, so at
            // most one of the two is non-null.
            String countryName = fromJavaName == null ? (String) CountryCodes2.codeByName.get(str) : null;
            // The request count is read here, before arrayList6 is cleared below.
            arrayList.add(new SectionInfo(str, fromJavaName, countryName, arrayList6.size()));
            // Buckets the requests by category key; LinkedHashMap keeps buckets in first-seen
            // order and each bucket keeps request order.
            LinkedHashMap linkedHashMap4 = new LinkedHashMap();
            int size = arrayList6.size();
            for (int i5 = 0; i5 < size; i5++) {
                Object obj3 = arrayList6.get(i5);
                obj3.getClass();
                PendingRequest pendingRequest3 = (PendingRequest) obj3;
                String categoryKey = categoryKey(pendingRequest3.category);
                Object obj4 = linkedHashMap4.get(categoryKey);
                if (obj4 == null) {
                    obj4 = new ArrayList();
                    linkedHashMap4.put(categoryKey, obj4);
                }
                ((ArrayList) obj4).add(pendingRequest3);
            }
            // The requests now live only in the buckets, so the working list is emptied and
            // shrunk.
            arrayList6.clear();
            arrayList6.trimToSize();
            Set entrySet = linkedHashMap4.entrySet();
            entrySet.getClass();
            // Buckets are ordered by the Request 18 and 19 comparators; the position in this order
            // becomes the SectionMeta index i6.
            List sortedWith = ListUtils.sortedWith(entrySet, CharUtils.of(new Request((byte) 18), new Request((byte) 19)));
            HashMap hashMap2 = new HashMap(sortedWith.size() << 1);
            Iterator it5 = sortedWith.iterator();
            int i6 = 0;
            while (it5.hasNext()) {
                Object next4 = it5.next();
                int i7 = i6 + 1;
                if (i6 < 0) {
                    ComposeUtilKt.throwIndexOverflow();
                    throw null;
                }
                Map.Entry entry = (Map.Entry) next4;
                entry.getClass();
                Object key = entry.getKey();
                key.getClass();
                Object value = entry.getValue();
                value.getClass();
                ArrayList arrayList7 = (ArrayList) value;
                Ordering ordering2 = NameGrouper.stopWords;
                ComparatorWrapper comparatorWrapper = new ComparatorWrapper(ordering2, (byte) 1);
                // The section takes its rating and name from the bucket's minimum request under a
                // ComparatorWrapper over stopWords; the section is flagged adult only when that
                // rating is ADULT.
                Category category4 = ((PendingRequest) ListUtils.minWith(comparatorWrapper, arrayList7)).category;
                SectionMeta sectionMeta = new SectionMeta(str, category4.rating, category4.name, i6, category4.rating == AgeRating.ADULT, arrayList7.size());
                hashMap2.put(key, sectionMeta);
                arrayList2.add(sectionMeta);
                i6 = i7;
            }
            // Second pass over the same ordered buckets, run once hashMap2 holds a SectionMeta for
            // every key.
            for (Object next5 : sortedWith) {
                next5.getClass();
                Map.Entry entry2 = (Map.Entry) next5;
                Object key2 = entry2.getKey();
                key2.getClass();
                Object value2 = entry2.getValue();
                value2.getClass();
                ArrayList arrayList8 = (ArrayList) value2;
                SectionMeta sectionMeta2 = (SectionMeta) ComposeHelpers.getValueOrThrow(key2, hashMap2);
                int size2 = arrayList8.size();
                for (int i8 = 0; i8 < size2; i8++) {
                    Object obj5 = arrayList8.get(i8);
                    obj5.getClass();
                    PendingRequest pendingRequest4 = (PendingRequest) obj5;
                    // The order value comes from the bare entry, or from the member that
                    // NameGrouper.pickPreferred chooses for a candidate list.
                    Object obj6 = pendingRequest4.payload;
                    boolean z3 = obj6 instanceof NormalisedEntry;
                    NormalisedEntry normalisedEntry;
                    if (z3) {
                        normalisedEntry = (NormalisedEntry) obj6;
                    } else {
                        obj6.getClass();
                        normalisedEntry = NameGrouper.pickPreferred((List) obj6);
                    }
                    long j = normalisedEntry.providerOrder;
                    // An entry counts as excluded when all of its indices are in the given set
                    boolean excluded;
                    // With an empty set nothing is excluded; a single entry is excluded when its
                    // index is in the set; a candidate list needs every member's index in the set.
                    if (set.isEmpty()) {
                        excluded = false;
                    } else if (z3) {
                        excluded = set.contains(((NormalisedEntry) obj6).index);
                    } else {
                        excluded = true;
                        for (Object member : (List) obj6) {
                            if (!set.contains(((NormalisedEntry) member).index)) {
                                excluded = false;
                                break;
                            }
                        }
                    }
                    boolean demoted;
                    if (!excluded) {
                        ArrayList patterns = PatternList.patterns;
                        String name = normalisedEntry.name;
                        name.getClass();
                        // A request that is not excluded is still demoted when its space-padded
                        // normalised name contains any string in PatternList.patterns.
                        String padded = StringHelpers.concatThreeStrings(" ", TextNormalizer.normalize(name), " ");
                        demoted = false;
                        for (Object pattern : patterns) {
                            if (StringUtils.contains(padded, (String) pattern, false)) {
                                demoted = true;
                                break;
                            }
                        }
                    } else {
                        demoted = true;
                    }
                    // Order values are clamped to 0 through 2^30 - 1 and demoted requests get 2^30
                    // added, so the two ranges never overlap. Example: providerOrder 5 gives 5, or
                    // 1073741829 when demoted; -3 gives 0; 2000000000 gives 1073741823.
                    long clamp = Coroutines.clamp(j, 0L, 1073741823L);
                    if (demoted) {
                        clamp += 1073741824L;
                    }
                    pendingRequest4.sortKey = clamp;
                    // sortIndex is the original entry index of the same representative that
                    // supplied the order value.
                    pendingRequest4.sortIndex = normalisedEntry.index;
                }
                ListSorter.sortInPlace(ignoredTypes, arrayList8);
                // The requests are copied into an array and the list is cleared; each array slot
                // is set to null once processed, so finished requests do not stay reachable
                // through this bucket.
                PendingRequest[] pendingRequestArr = new PendingRequest[size2];
                for (int i9 = 0; i9 < size2; i9++) {
                    pendingRequestArr[i9] = (PendingRequest) arrayList8.get(i9);
                }
                arrayList8.clear();
                arrayList8.trimToSize();
                for (int i10 = 0; i10 < size2; i10++) {
                    PendingRequest pendingRequest5 = pendingRequestArr[i10];
                    pendingRequest5.getClass();
                    Object obj7 = pendingRequest5.payload;
                    pendingRequestArr[i10] = null;
                    boolean z4 = obj7 instanceof NormalisedEntry;
                    // size3 is how many entries the request stands for; the dropped-member count
                    // at the end compares it with the number of streams kept.
                    int size3 = z4 ? 1 : ((List) obj7).size();
                    // The first item's name is kept for building replacement keys if this entry's
                    // key collides.
                    String str3 = pendingRequest5.getFirstItem().name;
                    Category category5 = NameGrouper.defaultKey;
                    HashMap hashMap3 = playlistBuilder.resolvedItems;
                    sectionMeta2.getClass();
                    String str4 = pendingRequest5.feedName;
                    long j2 = pendingRequest5.sortKey;
                    FeedEntry feedEntry;
                    if (z4) {
                        NormalisedEntry normalisedEntry4 = (NormalisedEntry) obj7;
                        String str5 = normalisedEntry4.countryCode;
                        String str6 = normalisedEntry4.keyName;
                        if (str6 == null) {
                            str6 = normalisedEntry4.name;
                        }
                        Long l = normalisedEntry4.xtreamStreamId;
                        boolean z6 = normalisedEntry4.backup;
                        VideoQuality videoQuality = normalisedEntry4.quality;
                        // A single entry gets one stream with order 0; its label is "BACKUP" for
                        // backup entries, otherwise the quality's enum name, or null when there is
                        // no quality.
                        CatalogueStream catalogueStream = new CatalogueStream(0, z6 ? "BACKUP" : videoQuality != null ? videoQuality.name() : null, normalisedEntry4.hevc, normalisedEntry4.restricted, normalisedEntry4.url, l, normalisedEntry4.userAgent, normalisedEntry4.referrer, normalisedEntry4.catchup);
                        // Key for a single entry: the xtream stream id as a decimal string when
                        // present, otherwise sha256Key of the country code and the keyName,
                        // falling back to the name, with " feed " plus the feed name appended for
                        // later candidates. A channel hint is looked up by index only when
                        // resolvedItems is not empty.
                        feedEntry = new FeedEntry(l != null ? StringHelpers.concatLongAndString(l.longValue(), "") : str4 == null ? AnnotationUtils.sha256Key(str5, str6) : AnnotationUtils.sha256Key(str5, str6 + " feed " + str4), str5, sectionMeta2, normalisedEntry4.name, j2, normalisedEntry4.epgId, normalisedEntry4.isAdult, l, ComposeUtilKt.listOfSingle(catalogueStream), normalisedEntry4.tvgShift, hashMap3.isEmpty() ? null : (ChannelHint) hashMap3.get(normalisedEntry4.index));
                    } else {
                        obj7.getClass();
                        List list3 = (List) obj7;
                        NormalisedEntry normalisedEntry5 = (NormalisedEntry) list3.get(0);
                        NormalisedEntry pickPreferred = NameGrouper.pickPreferred(list3);
                        Object obj8;
                        Iterator it7 = list3.iterator();
                        while (true) {
                            if (!it7.hasNext()) {
                                obj8 = null;
                                break;
                            }
                            obj8 = it7.next();
                            if (((NormalisedEntry) obj8).keyName == null) {
                                break;
                            }
                        }
                        NormalisedEntry normalisedEntry6 = (NormalisedEntry) obj8;
                        String displayName;
                        // The display name for the key comes from the first member without a
                        // keyName; when every member has one, the first member's keyName is used,
                        // falling back to its name.
                        if (normalisedEntry6 == null || (displayName = normalisedEntry6.name) == null) {
                            displayName = normalisedEntry5.keyName;
                            if (displayName == null) {
                                displayName = normalisedEntry5.name;
                            }
                        }
                        // Streams come from the members sorted by NameGrouper.prefixRules, at most
                        // 16 of them, numbered 0 upward in that order; members past the cap are
                        // counted at the end of the loop.
                        Iterable takeFirst = ListUtils.takeFirst(ListUtils.sortedWith(list3, NameGrouper.prefixRules), 16);
                        int sizeOrDefault = ComposeUtilKt.sizeOrDefault(takeFirst, 10);
                        ArrayList arrayList9 = new ArrayList(sizeOrDefault);
                        Iterator it8 = takeFirst.iterator();
                        int i11 = 0;
                        while (true) {
                            if (!it8.hasNext()) {
                                break;
                            }
                            int i12 = i11 + 1;
                            if (i11 < 0) {
                                ComposeUtilKt.throwIndexOverflow();
                                throw null;
                            }
                            NormalisedEntry normalisedEntry7 = (NormalisedEntry) it8.next();
                            Long l2 = normalisedEntry7.xtreamStreamId;
                            boolean z7 = normalisedEntry7.backup;
                            VideoQuality videoQuality2 = normalisedEntry7.quality;
                            arrayList9.add(new CatalogueStream(i11, z7 ? "BACKUP" : videoQuality2 != null ? videoQuality2.name() : null, normalisedEntry7.hevc, normalisedEntry7.restricted, normalisedEntry7.url, l2, normalisedEntry7.userAgent, normalisedEntry7.referrer, normalisedEntry7.catchup));
                            i11 = i12;
                        }
                        ArrayList arrayList10 = new ArrayList();
                        Iterator it9 = list3.iterator();
                        while (it9.hasNext()) {
                            Long l3 = ((NormalisedEntry) it9.next()).xtreamStreamId;
                            if (l3 != null) {
                                arrayList10.add(l3);
                            }
                        }
                        // The group's stream id is the first non-null xtream id in member order,
                        // and it also becomes the key exactly as for a single entry.
                        Long l4 = (Long) ListUtils.firstOrNull(arrayList10);
                        String sha256Key = l4 != null ? StringHelpers.concatLongAndString(l4, "") : str4 == null ? AnnotationUtils.sha256Key(normalisedEntry5.countryCode, displayName) : AnnotationUtils.sha256Key(normalisedEntry5.countryCode, displayName + " feed " + str4);
                        // The visible name comes from the preferred member, while the key uses the
                        // display name chosen above, so the two can differ.
                        String str7 = pickPreferred.name;
                        Object obj4;
                        Iterator it10 = list3.iterator();
                        while (true) {
                            if (!it10.hasNext()) {
                                obj4 = null;
                                break;
                            }
                            // The epg id and the tvg shift below are each the first non-null value
                            // in member order; the adult flag is set when any member is adult.
                            obj4 = ((NormalisedEntry) it10.next()).epgId;
                            if (obj4 != null) {
                                break;
                            }
                        }
                        String str8 = (String) obj4;
                        boolean z8 = false;
                        if (!list3.isEmpty()) {
                            Iterator it11 = list3.iterator();
                            while (true) {
                                if (!it11.hasNext()) {
                                    break;
                                }
                                if (((NormalisedEntry) it11.next()).isAdult) {
                                    z8 = true;
                                    break;
                                }
                            }
                        }
                        Double tvgShift;
                        Iterator it12 = list3.iterator();
                        while (true) {
                            if (!it12.hasNext()) {
                                tvgShift = null;
                                break;
                            }
                            tvgShift = ((NormalisedEntry) it12.next()).tvgShift;
                            if (tvgShift != null) {
                                break;
                            }
                        }
                        ChannelHint channelHint;
                        // Hint choice: the preferred member's hint; if that is missing or NONE,
                        // the first member hint that is not NONE; if none exists and the preferred
                        // hint was missing, the first non-null member hint. A NONE preferred hint
                        // is kept when no member has a better one.
                        if (hashMap3.isEmpty()) {
                            channelHint = null;
                        } else {
                            channelHint = (ChannelHint) hashMap3.get(pickPreferred.index);
                            if (channelHint == null || channelHint.kind == HintKind.NONE) {
                                // Prefer any member's hint that is not NONE, then any member's hint at all
                                ChannelHint betterHint = null;
                                for (Object member : list3) {
                                    ChannelHint candidate = (ChannelHint) hashMap3.get(((NormalisedEntry) member).index);
                                    if (candidate != null && candidate.kind != HintKind.NONE) {
                                        betterHint = candidate;
                                        break;
                                    }
                                }
                                if (betterHint != null) {
                                    channelHint = betterHint;
                                } else if (channelHint == null) {
                                    for (Object member : list3) {
                                        channelHint = (ChannelHint) hashMap3.get(((NormalisedEntry) member).index);
                                        if (channelHint != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        feedEntry = new FeedEntry(sha256Key, normalisedEntry5.countryCode, sectionMeta2, str7, j2, str8, z8, l4, arrayList9, tvgShift, channelHint);
                    }
                    FeedEntry feedEntry2 = feedEntry;
                    int i13 = 1;
                    List items;
                    // Adds the key to hashSet and stops if it was new; otherwise rebuilds the
                    // entry with a new key and retries. Because key3 is read again each pass, each
                    // retry hashes the previous attempt: key K becomes sha256Key(country, name + "
                    // feed " + K + " 1"), and if that is also taken, the next try uses that key
                    // with " 2".
                    while (true) {
                        String key3 = feedEntry2.key;
                        boolean added = hashSet.add(new SeenKey(key3));
                        items = feedEntry2.items;
                        if (added) {
                            break;
                        }
                        String sha256Key2 = AnnotationUtils.sha256Key(feedEntry2.countryCode, str3 + " feed " + key3 + " " + i13);
                        String str9 = feedEntry2.countryCode;
                        String str10 = feedEntry2.name;
                        str10.getClass();
                        SectionMeta sectionMeta3 = feedEntry2.meta;
                        feedEntry2 = new FeedEntry(sha256Key2, str9, sectionMeta3, str10, feedEntry2.rank, feedEntry2.epgId, feedEntry2.isAdult, feedEntry2.streamId, items, feedEntry2.shift, feedEntry2.hint);
                        i13++;
                    }
                    // Members not turned into streams add to the return value: 20 members with 16
                    // streams add 4, while a single entry with one stream adds 0; negative
                    // differences are treated as 0.
                    int size4 = size3 - items.size();
                    i2 += size4 >= 0 ? size4 : 0;
                    arrayList3.size();
                    arrayList3.add(feedEntry2);
                }
            }
        }
        return i2;
    }

    /**
     * Bucket key for a category: the rating's label when a rating is set, otherwise the compacted
     * name, or the raw name when compacting leaves nothing. A category with neither a rating nor a
     * name throws at the getClass null check.
     */
    public static final String categoryKey(Category category) {
        AgeRating ageRating = category.rating;
        String str2 = category.name;
        if (ageRating != null) {
            return "".concat(ageRating.label);
        }
        str2.getClass();
        String compact = TextNormalizer.compact(str2);
        return "" + (compact.length() != 0 ? compact : str2);
    }

    /**
     * Returns the entry indices of names that repeat the stem of a numbered channel run behind a
     * prefix word, or begin with "bilgilendirme". Entries are first collected through
     * ActionDispatcher7 and grouped into lists through SaveBlock, and each list is analysed on its
     * own.
     */
    public static final Set findSuppressedKeys(PlaylistBuilder playlistBuilder) {
        HashSet hashSet = new HashSet();
        // When the first pass collects nothing, the shared empty set is returned and the second
        // pass is skipped.
        forEachItem(playlistBuilder, new ActionDispatcher7(hashSet, (byte) 19));
        if (hashSet.isEmpty()) {
            return EmptySets.EMPTY;
        }
        HashMap hashMap = new HashMap();
        forEachItem(playlistBuilder, new SaveBlock(hashSet, hashMap, (byte) 18));
        HashSet hashSet2 = new HashSet();
        for (Object obj2 : hashMap.values()) {
            obj2.getClass();
            ArrayList arrayList = (ArrayList) obj2;
            // Lists with more than one entry are sorted with KeyComparator 12; runs below are
            // found in this order, so it decides which names count as neighbours.
            if (arrayList.size() > 1) {
                ListSorter.sortInPlace(new KeyComparator((byte) 12), arrayList);
            }
            Regex splitter = WordSets.splitter;
            int sizeOrDefault0 = ComposeUtilKt.sizeOrDefault(arrayList, 10);
            ArrayList arrayList2 = new ArrayList(sizeOrDefault0);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((NormalisedEntry) it.next()).name);
            }
            ChannelNameParser channelNameParser = ChannelNameParser.INSTANCE;
            int sizeOrDefault = ComposeUtilKt.sizeOrDefault(arrayList2, 10);
            ArrayList arrayList3 = new ArrayList(sizeOrDefault);
            for (String str : (ArrayList<String>) arrayList2) {
                arrayList3.add(new NameHolder(str));
            }
            // parseChannel receives ChannelNameParser.stemKey as its stem function; a null
            // NumberName means the name has no parsable number, and such names never start or
            // extend a run.
            FunctionDispatcher functionDispatcher = new FunctionDispatcher(1, channelNameParser, ChannelNameParser.class, "stemKey", "stemKey(Ljava/lang/String;)Ljava/lang/String;", 0, (byte) 12);
            ChannelNameParser channelNameParser2 = ChannelNameParser.INSTANCE;
            int sizeOrDefault2 = ComposeUtilKt.sizeOrDefault(arrayList3, 10);
            ArrayList arrayList4 = new ArrayList(sizeOrDefault2);
            for (NameHolder nameHolder : (ArrayList<NameHolder>) arrayList3) {
                arrayList4.add(ChannelNameParser.parseChannel(nameHolder.name, functionDispatcher, Options2.DEFAULT));
            }
            HashSet hashSet3 = new HashSet();
            // zArr marks positions already used by a run; hashSet3 holds stem keys that already
            // produced a run in this list, so each stem key yields at most one run per list.
            boolean[] zArr = new boolean[arrayList3.size()];
            ArrayList arrayList5 = new ArrayList();
            int i = 0;
            // Collect runs of at least four names that share a stem and have closely increasing numbers
            while (i < arrayList3.size()) {
                NumberName numberName = (NumberName) arrayList4.get(i);
                if (!zArr[i] && numberName != null) {
                    String str3 = numberName.suffix;
                    String str4 = numberName.stemKey;
                    if (!hashSet3.contains(str4)) {
                        str4.getClass();
                        // The base of a stem key is its text before '#'. A run may not start on a
                        // broadcaster-name base, nor on a stop-word base unless the name has a
                        // suffix.
                        if ((!ChannelNameParser.STOP_WORDS.contains(StringUtils.cutAt('#', str4, str4)) || str3 != null) && !ChannelNameParser.BROADCASTER_NAMES.contains(StringUtils.cutAt('#', str4, str4))) {
                            String cutAt3 = StringUtils.cutAt('#', str4, str4);
                            ArrayList newArrayListCopy = ComposeUtilKt.newArrayListCopy(new Integer[]{Integer.valueOf(i)});
                            int i2 = numberName.number;
                            // Scans forward from i: an unused name with the same stem key joins
                            // when its number rises by 1 or 2 over the last member; any other step
                            // ends the scan. Example: numbers 1, 2, 4, 5 form one run of four,
                            // while 1 then 5 stops after the first.
                            for (int i3 = i + 1; i3 < arrayList3.size(); i3++) {
                                ((NameHolder) arrayList3.get(i3)).getClass();
                                ((NameHolder) arrayList3.get(i)).getClass();
                                NumberName numberName2 = (NumberName) arrayList4.get(i3);
                                if (numberName2 != null) {
                                    int i4 = numberName2.number;
                                    if (Equality.areEqual(numberName2.stemKey, str4) && !zArr[i3]) {
                                        int i5 = i4 - i2;
                                        if (i5 >= 1 && i5 <= 2) {
                                            newArrayListCopy.add(Integer.valueOf(i3));
                                            i2 = i4;
                                            continue;
                                        }
                                        break;
                                    }
                                }
                                // An unparsable name ends the scan. A name whose stem key matches
                                // but is already used, or whose base differs, also ends it; a name
                                // with the same base but a different stem key is skipped over.
                                if (numberName2 == null) {
                                    break;
                                }
                                String str5 = numberName2.stemKey;
                                if (Equality.areEqual(str5, str4) || !StringUtils.cutAt('#', str5, str5).equals(cutAt3)) {
                                    break;
                                }
                            }
                            // Only runs of four or more are kept. Without a suffix, the run may
                            // take one bare neighbour, the position just before its first member
                            // or just after its highest one.
                            if (newArrayListCopy.size() >= 4) {
                                if (str3 == null) {
                                    ((NameHolder) arrayList3.get(((Number) ListUtils.firstElement(newArrayListCopy)).intValue())).getClass();
                                    Integer before = ((Number) ListUtils.firstElement(newArrayListCopy)).intValue() - 1;
                                    Iterator maxIterator = newArrayListCopy.iterator();
                                    if (!maxIterator.hasNext()) {
                                        CollectionErrors.throwNoSuchElement();
                                        return null;
                                    }
                                    Comparable max = (Comparable) maxIterator.next();
                                    while (maxIterator.hasNext()) {
                                        Comparable candidate = (Comparable) maxIterator.next();
                                        if (max.compareTo(candidate) < 0) {
                                            max = candidate;
                                        }
                                    }
                                    Iterator it3 = ComposeUtilKt.listOfVarargs(new Integer[]{before, SqlInListAppender.addInt((Number) max, 1)}).iterator();
                                    Object obj;
                                    while (true) {
                                        if (it3.hasNext()) {
                                            obj = it3.next();
                                            int intValue3 = ((Number) obj).intValue();
                                            // A neighbour qualifies when it is in range, unused,
                                            // has no parsable number and its trimmed,
                                            // plus-normalised name equals the run's base; the
                                            // first qualifying one, checking before then after, is
                                            // inserted at the front of the index list.
                                            if (intValue3 >= 0 && intValue3 < arrayList3.size() && !zArr[intValue3] && arrayList4.get(intValue3) == null) {
                                                ((NameHolder) arrayList3.get(intValue3)).getClass();
                                                if (ChannelNameParser.normalizePlus(StringUtils.trimmed(((NameHolder) arrayList3.get(intValue3)).name).toString()).equals(cutAt3)) {
                                                    break;
                                                }
                                            }
                                        } else {
                                            obj = null;
                                            break;
                                        }
                                    }
                                    Number num = (Integer) obj;
                                    if (num != null) {
                                        newArrayListCopy.add(0, Integer.valueOf(num.intValue()));
                                    }
                                }
                                // Every index in the run, the neighbour included, is marked used
                                // so later starting points skip it.
                                Iterator it4 = newArrayListCopy.iterator();
                                while (it4.hasNext()) {
                                    zArr[((Number) it4.next()).intValue()] = true;
                                }
                                // The group label is the stem without trailing separators, or the
                                // stem itself if nothing would remain, followed by a space and the
                                // suffix when there is one.
                                String replace = ChannelNameParser.TRAILING_SEPARATORS.replace(numberName.stem, "");
                                if (replace.length() == 0) {
                                    replace = numberName.stem;
                                }
                                if (str3 != null) {
                                    replace = StringHelpers.concatThreeStrings(replace, " ", str3);
                                }
                                arrayList5.add(new NameGroup(replace, str4, newArrayListCopy));
                                hashSet3.add(str4);
                            }
                        }
                    }
                }
                i++;
            }
            // Runs are ordered with KeyComparator 13 before their stems are gathered, which sets
            // the order the stems are tested in.
            Iterable sortedWith = ListUtils.sortedWith(arrayList5, new KeyComparator((byte) 13));
            ArrayList arrayList6 = new ArrayList();
            for (NameGroup nameGroup : (Iterable<NameGroup>) sortedWith) {
                // Only the first parsable stem of each group is kept
                Iterator it5 = nameGroup.indices.iterator();
                while (it5.hasNext()) {
                    int index = ((Number) it5.next()).intValue();
                    ChannelNameParser channelNameParser3 = ChannelNameParser.INSTANCE;
                    NumberName parseWithStem = ChannelNameParser.parseWithStem((String) arrayList2.get(index));
                    String stem = parseWithStem != null ? parseWithStem.stem : null;
                    if (stem != null) {
                        arrayList6.add(stem);
                        break;
                    }
                }
            }
            int sizeOrDefault3 = ComposeUtilKt.sizeOrDefault(arrayList6, 10);
            ArrayList arrayList7 = new ArrayList(sizeOrDefault3);
            for (String str6 : (ArrayList<String>) arrayList6) {
                // Each gathered stem is normalised and split into non-empty tokens.
                Iterable split = StringUtils.split(TextNormalizer.normalize(str6), new char[]{}, 6);
                ArrayList arrayList8 = new ArrayList();
                for (Object obj3 : split) {
                    String str8 = (String) obj3;
                    if (str8.length() > 0) {
                        arrayList8.add(obj3);
                    }
                }
                arrayList7.add(arrayList8);
            }
            // Empty token lists are dropped: an empty list is a prefix of every list, so keeping
            // one would suppress every qualifying name.
            ArrayList arrayList9 = new ArrayList();
            for (Object obj4 : arrayList7) {
                if (!((List) obj4).isEmpty()) {
                    arrayList9.add(obj4);
                }
            }
            HashSet hashSet4 = new HashSet();
            Iterator it6 = arrayList2.iterator();
            int i7 = 0;
            while (it6.hasNext()) {
                int i8 = i7 + 1;
                String str9 = (String) it6.next();
                // Each name has WordSets.splitter matches replaced by spaces, is normalised and is
                // split into non-empty tokens.
                Iterable split2 = StringUtils.split(TextNormalizer.normalize(WordSets.splitter.replace(str9, " ")), new char[]{}, 6);
                ArrayList arrayList10 = new ArrayList();
                for (Object obj6 : split2) {
                    String str11 = (String) obj6;
                    if (str11.length() > 0) {
                        arrayList10.add(obj6);
                    }
                }
                ArrayList arrayList11 = new ArrayList(arrayList10);
                check:
                {
                    // A name whose first token is "bilgilendirme" is suppressed with no further
                    // checks.
                    if (Equality.areEqual(ListUtils.firstItem(arrayList11), "bilgilendirme")) {
                        hashSet4.add(Integer.valueOf(i7));
                    } else {
                        // A trailing word from WordSets.trailingWords is dropped before counting,
                        // so only names that still have three or more tokens are tested.
                        if (!arrayList11.isEmpty() && WordSets.trailingWords.contains(ListUtils.lastItem(arrayList11))) {
                            arrayList11.remove(arrayList11.size() - 1);
                        }
                        if (arrayList11.size() >= 3) {
                            Set prefixWords = WordSets.prefixWords;
                            List remaining;
                            // A prefix word is looked for first at the start, then at the end; the
                            // other tokens are kept, and names with a prefix word at neither end
                            // are skipped.
                            if (prefixWords.contains(ListUtils.firstElement(arrayList11))) {
                                remaining = ListUtils.drop(arrayList11, 1);
                            } else {
                                if (!prefixWords.contains(ListUtils.lastItem(arrayList11))) {
                                    break check;
                                }
                                remaining = arrayList11.subList(0, arrayList11.size() - 1);
                            }
                            for (Object obj7 : arrayList9) {
                                List list = (List) obj7;
                                // The name is suppressed when some stem's tokens open the
                                // remaining tokens. Example: tokens [p, a, b] with p a prefix word
                                // leave [a, b], which a stem [a] opens.
                                if (remaining.size() >= list.size() && Equality.areEqual(remaining.subList(0, list.size()), list)) {
                                    hashSet4.add(Integer.valueOf(i7));
                                    break;
                                }
                            }
                        }
                    }
                }
                i7 = i8;
            }
            // Suppressed positions are list positions and are mapped back to entry indices before
            // being added to the result.
            for (Number number : (HashSet<Number>) hashSet4) {
                hashSet2.add(Integer.valueOf(((NormalisedEntry) arrayList.get(number.intValue())).index));
            }
        }
        return hashSet2;
    }

    /**
     * Calls the callback once for every entry in every group: each member of an EntryGroup in its
     * stored order, and every other slot cast to NormalisedEntry.
     */
    public static final void forEachItem(PlaylistBuilder playlistBuilder, Invokable suspendFunction1) {
        for (Object obj : playlistBuilder.groups.values()) {
            obj.getClass();
            for (Object obj2 : ((LinkedHashMap) obj).values()) {
                obj2.getClass();
                if (obj2 instanceof EntryGroup) {
                    Iterator it = ((EntryGroup) obj2).entries.iterator();
                    while (it.hasNext()) {
                        suspendFunction1.invoke(it.next());
                    }
                } else {
                    suspendFunction1.invoke((NormalisedEntry) obj2);
                }
            }
        }
    }

    /**
     * Dissolves groups that have fewer than three slots, every entry carrying an idFallback, and
     * fewer than three name candidates in total. Their entries are reinserted with fallback
     * identities, and the returned map gives each dissolved group's candidate count.
     */
    public static final HashMap removeSmallGroups(PlaylistBuilder playlistBuilder) {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = playlistBuilder.groups;
        groups:
        for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
            String str = (String) entry.getKey();
            LinkedHashMap linkedHashMap = (LinkedHashMap) entry.getValue();
            // A slot count of three or more keeps the group without any further check.
            if (linkedHashMap.size() < 3) {
                Collection values = linkedHashMap.values();
                values.getClass();
                // A group is only dissolved when every entry carries a fallback identity
                for (Object obj : values) {
                    obj.getClass();
                    for (Object item : flattenItems(obj)) {
                        if (((NormalisedEntry) item).idFallback == null) {
                            continue groups;
                        }
                    }
                }
                Collection values2 = linkedHashMap.values();
                values2.getClass();
                int i = 0;
                // Candidates are counted with groupCandidates over each slot's entries, sorted the
                // same way buildSections sorts a grouped slot.
                for (Object obj : values2) {
                    obj.getClass();
                    i += NameGrouper.groupCandidates(flattenItems(obj)).size();
                }
                if (i < 3) {
                    hashMap.put(str, Integer.valueOf(i));
                }
            }
        }
        // Groups are removed only after the scan, in sorted-name order, so the entry set is never
        // modified while it is being iterated.
        Set keySet = hashMap.keySet();
        keySet.getClass();
        Iterable sortedCopy = ListUtils.sortedCopy((Iterable) keySet);
        ArrayList arrayList = new ArrayList();
        for (String str2 : (Iterable<String>) sortedCopy) {
            Object remove = hashMap2.remove(str2);
            remove.getClass();
            Collection values5 = ((LinkedHashMap) remove).values();
            values5.getClass();
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : values5) {
                CollectionHelpers.addAllInto(arrayList2, flattenItems(obj));
            }
            CollectionHelpers.addAllInto(arrayList, arrayList2);
        }
        for (NormalisedEntry normalisedEntry : (ArrayList<NormalisedEntry>) arrayList) {
            IdFallback idFallback = normalisedEntry.idFallback;
            idFallback.getClass();
            String str3 = idFallback.countryCode;
            String str4 = idFallback.name;
            String str5 = idFallback.matchName;
            // Each entry is reinserted as a copy carrying the fallback country code, category,
            // name and match name; when the builder refuses the insert, totalCount is lowered by
            // one.
            if (!playlistBuilder.insertEntry(NormalisedEntry.copy$default(normalisedEntry, str3, idFallback.category, str4, str5, false, 0L, null, null, null, null, 133955568))) {
                playlistBuilder.totalCount--;
            }
        }
        return hashMap;
    }

    /**
     * A bare entry becomes a one-element list; a group becomes its entries sorted with
     * NameGrouper.stopWords.
     */
    public static final List flattenItems(Object obj) {
        if (!(obj instanceof EntryGroup)) {
            obj.getClass();
            return ComposeUtilKt.listOfSingle((NormalisedEntry) obj);
        }
        return ListUtils.sortedWith(((EntryGroup) obj).entries, NameGrouper.stopWords);
    }
}
