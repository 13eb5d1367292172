/*
 * Runs one of three jobs, selected by kind, when invoked. Kinds 0 and 1 come from the second
 * constructor and reconcile stored rows after media keys change. Each pairs a map of previous
 * per-key values with a list of MediaTrack objects and writes to vod_enrich or vod_hidden only for
 * keys present in both. Any other kind, normally 2 from the first constructor, reads return and
 * opened episode markers from a back stack entry's saved state, may assign a counter, and starts
 * loading a series.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VodSyncTask implements Supplier2 {
    /**
     * Chooses the branch in invoke; the Object fields are cast there to the types that branch
     * expects, so kind and the field types must match.
     */
    public final byte kind;
    public final Object source;
    public final Object viewModel;
    /**
     * Used as the source id in the SQL of kinds 0 and 1, and as the series id for loading in the
     * default branch.
     */
    public final long seriesId;
    public final Object payload;
    public final Object newEpisode;

    public VodSyncTask(NavBackStackEntry source, SeriesViewModel viewModel, long seriesId, String payload, Counter newEpisode) {
        this.kind = (byte) 2;
        this.source = source;
        this.viewModel = viewModel;
        this.seriesId = seriesId;
        this.payload = payload;
        this.newEpisode = newEpisode;
    }

    public VodSyncTask(Object source, long seriesId, Map viewModel, List payload, Object newEpisode, byte kind) {
        this.kind = kind;
        this.source = source;
        this.seriesId = seriesId;
        this.viewModel = viewModel;
        this.payload = payload;
        this.newEpisode = newEpisode;
    }

    @Override  // unnamed.Supplier2
    public Object invoke() {
        byte byteValue = this.kind;
        int i = 16;
        Unit unit = Unit.INSTANCE;
        final long id = this.seriesId;
        final Object extra = this.newEpisode;
        final Object items = this.payload;
        final Object target = this.viewModel;
        final Object owner = this.source;
        switch (byteValue) {
            case 0:
                Session3 session = (Session3) owner;
                final String kindName = (String) session.tertiary;
                Map map = (Map) target;
                Iterable iterable = (List) items;
                Invokable invokable = (Invokable) extra;
                // Capacity comes from ComposeHelpers.calculateCapacity over the list size and is
                // raised to at least 16.
                int capacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                // Each track key maps to a pair of its size in bytes and the number the invokable
                // returns for it; a repeated key keeps the last track.
                for (Object item : iterable) {
                    MediaTrack mediaTrack = (MediaTrack) item;
                    linkedHashMap.put(mediaTrack.getKey(), new LongPair(mediaTrack.getSizeBytes(), ((Number) invokable.invoke(mediaTrack)).longValue()));
                }
                Database3 database = (Database3) session.primary;
                HashSet hashSet = new HashSet();
                // A remap (from, to) is recorded when the stored value equals the invokable's
                // number, both pair numbers are non-zero and they differ. Example: stored 5, track
                // size 9 and invokable 5 give (5, 9), while stored 5 with invokable 7 gives
                // nothing. The HashSet drops duplicate remaps.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    long longValue = ((Number) entry.getValue()).longValue();
                    LongPair pair = (LongPair) linkedHashMap.get(key);
                    if (pair != null) {
                        long first = pair.first;
                        if (first != 0) {
                            long second = pair.second;
                            if (second != 0 && longValue == second && first != second) {
                                hashSet.add(new Pair3(Long.valueOf(longValue), Long.valueOf(first)));
                            }
                        }
                    }
                }
                if (!hashSet.isEmpty()) {
                    Iterator it = hashSet.iterator();
                    it.getClass();
                    while (it.hasNext()) {
                        Pair3 keyPair = (Pair3) it.next();
                        keyPair.getClass();
                        long fromKey = ((Number) keyPair.first).longValue();
                        long toKey = ((Number) keyPair.second).longValue();
                        // Deletes the toKey row only when it is older than the fromKey row. If no
                        // fromKey row exists, the subquery yields NULL, the comparison is never
                        // true and the row stays.
                        database.execSql("DELETE FROM vod_enrich WHERE source_id = ? AND kind = ? AND title_key = ? AND checked_day < (SELECT checked_day FROM vod_enrich WHERE source_id = ? AND kind = ? AND title_key = ?)", new Object[]{Long.valueOf(id), kindName, Long.valueOf(toKey), Long.valueOf(id), kindName, Long.valueOf(fromKey)});
                        // Copies the fromKey row under toKey; a remaining toKey row that clashes
                        // with it is kept by INSERT OR IGNORE.
                        database.execSql("INSERT OR IGNORE INTO vod_enrich (source_id, kind, title_key, state, genre, genre_text_id, origin_cc, year, has_tmdb, checked_day, attempts) SELECT source_id, kind, ?, state, genre, genre_text_id, origin_cc, year, has_tmdb, checked_day, attempts FROM vod_enrich WHERE source_id = ? AND kind = ? AND title_key = ?", new Object[]{Long.valueOf(toKey), Long.valueOf(id), kindName, Long.valueOf(fromKey)});
                    }
                    // Old-key deletes run only after every copy. They remove a fromKey row only
                    // when the table named by session.secondary has no row with that source id and
                    // title key, so keys still in use keep their data.
                    HashSet fromKeys = new HashSet();
                    for (Pair3 movedPair : (HashSet<Pair3>) hashSet) {
                        fromKeys.add(((Number) movedPair.first).longValue());
                    }
                    Iterator it2 = fromKeys.iterator();
                    it2.getClass();
                    while (it2.hasNext()) {
                        long fromKey = ((Number) it2.next()).longValue();
                        String statement = Strings.concat("DELETE FROM vod_enrich WHERE source_id = ? AND kind = ? AND title_key = ? AND NOT EXISTS (SELECT 1 FROM `", (String) session.secondary, "` t WHERE t.source_id = ? AND t.title_key = ?)");
                        database.execSql(statement, new Object[]{Long.valueOf(id), kindName, Long.valueOf(fromKey), Long.valueOf(id), Long.valueOf(fromKey)});
                    }
                }
                return unit;
            case 1:
                VodImportRepository2 repository = (VodImportRepository2) owner;
                Database3 database2 = repository.database;
                Map map2 = (Map) target;
                Iterable iterable2 = (List) items;
                HashMap hashMap = (HashMap) extra;
                // Same sizing as kind 0: i starts at 16 and is replaced only by a larger capacity.
                int capacity2 = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(iterable2, 10));
                if (capacity2 >= 16) {
                    i = capacity2;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(i);
                // Current entries are built from each track's artist, uri and mime type, and are
                // looked up below by the incoming map's keys.
                for (Object item : iterable2) {
                    MediaTrack mediaTrack2 = (MediaTrack) item;
                    linkedHashMap2.put(mediaTrack2.getKey(), new VodEntry(mediaTrack2.getArtist(), mediaTrack2.getUri(), mediaTrack2.getMimeType()));
                }
                String kindKey = repository.kind;
                String tabKey = repository.tabKey;
                long sourceId = this.seriesId;
                // Without a source fingerprint, or with no active keys for it, the branch writes
                // nothing and returns EmptyMarker.EMPTY.
                byte[] fingerprint = repository.getSourceFingerprint(sourceId);
                Set emptyResult = EmptyMarker.EMPTY;
                if (fingerprint == null) {
                    return emptyResult;
                }
                HashSet activeKeys = repository.collectActiveKeys(fingerprint);
                if (activeKeys.isEmpty()) {
                    return emptyResult;
                }
                HashSet hiddenKeys = new HashSet();
                // For each key found in both the incoming map and the track list, the map's entry
                // is treated as new and the track's as current. The four checks below are
                // independent, so one entry can trigger several writes.
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    String entryKey = (String) entry2.getKey();
                    VodEntry vodEntry = (VodEntry) entry2.getValue();
                    VodEntry vodEntry2 = (VodEntry) linkedHashMap2.get(entryKey);
                    if (vodEntry2 != null) {
                        String currentProvider = vodEntry2.provider;
                        String currentKey = vodEntry2.key;
                        String currentTitleKey = vodEntry2.titleKey;
                        String newProvider = vodEntry.provider;
                        String newExactKey = vodEntry.key;
                        String newTitleKey = vodEntry.titleKey;
                        // For plain providers, a title-key change is checked by forming
                        // part:provider for every part parseKeys finds in the new title key.
                        // Example: parts [x, y] with provider p give x:p and y:p; if only y:p is
                        // active, y:p goes into the returned set.
                        if (!ObjectsUtil.areEqual(newTitleKey, currentTitleKey) && newProvider != null && !newProvider.equals("adult") && !StringOps.startsWith(newProvider, "provider:", false)) {
                            Iterable newTitleKeys = VodImportRepository2.parseKeys(newTitleKey);
                            ArrayList candidates = new ArrayList(ComposeUtilKt.sizeOrDefault(newTitleKeys, 10));
                            for (String part : (Iterable<String>) newTitleKeys) {
                                part.getClass();
                                candidates.add(new StringBuilder(part).append(":").append(newProvider).toString());
                            }
                            ArrayList hiddenCandidates = new ArrayList();
                            for (Object candidate : candidates) {
                                if (activeKeys.contains((String) candidate)) {
                                    hiddenCandidates.add(candidate);
                                }
                            }
                            if (!hiddenCandidates.isEmpty()) {
                                CollectionHelpers.addAll(hiddenKeys, hiddenCandidates);
                                // With the provider unchanged, hashMap maps currentKey to the
                                // provider, and each part of the current title key is hidden under
                                // tabKey. With a different provider, the current exact key is
                                // hidden under kindKey instead.
                                if (ObjectsUtil.areEqual(currentProvider, newProvider)) {
                                    hashMap.put(currentKey, newProvider);
                                    Iterator it3 = VodImportRepository2.parseKeys(currentTitleKey).iterator();
                                    while (it3.hasNext()) {
                                        String part = (String) it3.next();
                                        part.getClass();
                                        database2.execSql("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) VALUES (?, ?, ?)", new Object[]{fingerprint, tabKey, new StringBuilder(part).append(":").append(newProvider).toString()});
                                    }
                                } else {
                                    database2.execSql("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) VALUES (?, ?, ?)", new Object[]{fingerprint, kindKey, currentKey});
                                }
                            }
                        }
                        // For adult entries, when newTitleKey:adult is active, its vod_hidden row
                        // under tabKey is copied to currentTitleKey:adult, so the hidden mark
                        // follows the changed title.
                        if (!ObjectsUtil.areEqual(newTitleKey, currentTitleKey) && ObjectsUtil.areEqual(newProvider, "adult") && ObjectsUtil.areEqual(currentProvider, "adult")) {
                            newTitleKey.getClass();
                            String adultKey = newTitleKey.concat(":adult");
                            if (activeKeys.contains(adultKey)) {
                                currentTitleKey.getClass();
                                database2.execSql("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) SELECT source_fp, kind, ? FROM vod_hidden WHERE source_fp = ? AND kind = ? AND `key` = ?", new Object[]{currentTitleKey.concat(":adult"), fingerprint, tabKey, adultKey});
                            }
                        }
                        // A provider that starts with provider: and has changed hides the current
                        // exact key under kindKey when newTitleKey:newProvider is active.
                        if (newProvider != null && StringOps.startsWith(newProvider, "provider:", false) && !ObjectsUtil.areEqual(currentProvider, newProvider)) {
                            StringBuilder sb = new StringBuilder();
                            newTitleKey.getClass();
                            if (activeKeys.contains(sb.append(newTitleKey).append(":").append(newProvider).toString())) {
                                database2.execSql("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) VALUES (?, ?, ?)", new Object[]{fingerprint, kindKey, currentKey});
                            }
                        }
                        // A changed exact key that is already active is handed to resolveCollision
                        // together with both keys and the empty marker set.
                        if (!ObjectsUtil.areEqual(newExactKey, currentKey) && activeKeys.contains(newExactKey)) {
                            repository.resolveCollision(sourceId, fingerprint, vodEntry.key, vodEntry2.key, emptyResult);
                        }
                    }
                }
                // Only part:provider keys found active by the first check are returned; the other
                // checks add nothing to this set.
                return hiddenKeys;
            default:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) owner;
                SeriesViewModel seriesViewModel = (SeriesViewModel) target;
                String title = (String) items;
                Counter counter = (Counter) extra;
                // A missing ended flag counts as not ended.
                StateBundle savedState = backStackEntry.getSavedState();
                Integer num = (Integer) savedState.get("norverio.series.return_season");
                Integer num2 = (Integer) savedState.get("norverio.series.return_number");
                Boolean bool = (Boolean) savedState.get("norverio.series.return_ended");
                boolean booleanValue = bool != null ? bool.booleanValue() : false;
                Integer num3 = (Integer) savedState.get("norverio.series.opened_season");
                Integer num4 = (Integer) savedState.get("norverio.series.opened_number");
                // HashUtils.assign(counter, 1) runs when the ended flag is true, when both season
                // values exist and differ, or when both episode numbers exist and differ. Example:
                // opened season 2 with return season 3 triggers it, while a missing return season
                // skips that comparison.
                if (booleanValue || (num != null && num3 != null && !num.equals(num3)) || (num2 != null && num4 != null && !num2.equals(num4))) {
                    HashUtils.assign(counter, 1);
                }
                // Loading starts whether or not the counter was assigned.
                seriesViewModel.startLoading(id, title, false);
                return unit;
        }
    }
}
