/*
 * Moves per-title user state in one VOD table onto another key when provider keys are being
 * deleted. carryVersionKeys is the entry point: it looks up the source fingerprint and gathers
 * every key that has play positions, track picks, hidden flags or overrides. For each deleted
 * entry that has such state, it looks for one other version key with the same '|' suffix.
 * resolveCollision then moves the state rows onto that key through moveRow, which keeps the newer
 * of two rows. A separate pass re-points hidden country:tab keys, and hideMatchingEntries and
 * unhideMissing update vod_hidden from a map and a collection shaped like those the pass fills.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Überträgt beim VOD-Import den Zustand (Wiedergabeposition, Spurwahl, Override, ausgeblendete Einträge)
 * entfallener Keys auf den verbleibenden Eintrag mit gleichem `version_key`-Suffix und entfernt die alten
 * Zeilen.
 */
public final class VodImportRepository2 {

    /**
     * Number of keys per IN query. source_id is bound first, so each chunk binds at most 499 + 1 =
     * 500 arguments.
     */
    public static final short chunkSize2 = 499;

    public final Database3 database;
    /**
     * Spliced into the SQL text rather than bound as an argument; the constructor also derives
     * kind and tabKey from it.
     */
    public final String table;
    /**
     * Kind value for title-level rows in vod_track_pick, vod_override and vod_hidden.
     */
    public final String kind;
    /**
     * Kind under which vod_hidden stores tab-scoped country:tab keys, kept apart from the title
     * keys stored under kind.
     */
    public final String tabKey;

    /**
     * Shared result holding two empty sets, returned whenever a carry records nothing.
     */
    public static final CarryResult empty = new CarryResult(ImmutableEmptySet.INSTANCE, ImmutableEmptySet.INSTANCE);

    public VodImportRepository2(Database3 database, String table) {
        this.database = database;
        this.table = table;

        // Any table name other than "film" is treated as series: for example "series" gives kind
        // "series" and tabKey "series_tab".
        String kind = table.equals("film") ? "film" : "series";
        this.kind = kind;

        tabKey = kind.equals("film") ? "film_tab" : "series_tab";
    }

    /**
     * Reads the source's fp blob by id. No row, a SQL NULL and a zero-length blob all return null,
     * and every caller here skips its work on null.
     */
    public final byte[] getSourceFingerprint(long id) {
        Object[] args = new Object[]{id};

        Cursor cursor = database.query("SELECT fp FROM source WHERE id = ?", args);
        byte[] blob;

        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                blob = cursor.getBlob(0);
            } else {
                blob = null;
            }
        } catch (Throwable e) {
            // On failure the cursor is closed through CursorUtils.closeFinally with the original
            // error and the error is rethrown; every cursor in this class uses the same pattern.
            CursorUtils.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();
        if (blob != null) {
            // An empty fingerprint counts as missing.
            if (blob.length == 0) {
                return null;
            }
            return blob;
        }
        return null;
    }

    /**
     * Combines key with the list from LanguageCodes.lookupLanguageList(key) and passes the result
     * through a set, so a code that occurs twice appears once in the returned list.
     */
    public static List parseKeys(String key) {
        return CollectionUtils.toList(CollectionUtils.toMutableSet(CollectionUtils.plus(ComposeUtilKt.listOfSingle(key), LanguageCodes.lookupLanguageList(key))));
    }

    /**
     * Maps each `key` of this source that appears in keys to its version_key, country_code and
     * tab_key, querying in chunks of chunkSize2. Keys with no row are simply absent from the
     * result.
     */
    public final HashMap loadEntriesByKeys(long sourceId, List keys) {
        HashMap map = new HashMap();
        Iterator chunkIterator = CollectionUtils.chunked(keys, chunkSize2).iterator();

        while (chunkIterator.hasNext()) {
            List chunk = (List) chunkIterator.next();
            String placeholders = CollectionUtils.joinToString(chunk, ",", null, null, new SharedLambdas((byte) 29), 30);

            // source_id comes first in args because the first ? in the SQL, the one before the IN
            // list, is for source_id.
            Object[] args = CollectionUtils.plus(ComposeUtilKt.listOfSingle(sourceId), chunk).toArray(new Object[0]);

            String sql = StringHelpers.concatFiveStrings("SELECT `key`, version_key, country_code, tab_key FROM `", table, "` WHERE source_id = ? AND `key` IN (", placeholders, ")");

            Cursor cursor = database.query(sql, args);
            try {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    // version_key and country_code go through requireNonNull, so a NULL in either
                    // column throws; tab_key may be null.
                    map.put(key, new VodEntry(Objects.requireNonNull(cursor.getString(1)), Objects.requireNonNull(cursor.getString(2)), cursor.isNull(3) ? null : cursor.getString(3)));
                }
            } catch (Throwable e) {
                CursorUtils.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
        }
        return map;
    }

    /**
     * Moves one state row from fromKey to toKey within tableName. A null rowKind does nothing,
     * which is how resolveCollision skips play_position for series.
     */
    public final void moveRow(byte[] fingerprint, String tableName, String rowKind, String fromKey, String toKey, String timestampColumn) {
        Database3 database;
        String deleteSql;
        Object[] deleteArgs;
        if (rowKind == null) return;

        // Drops the target row if it is older than the source row, so the newer state survives the move.
        deleteSql = StringHelpers.appendFourAndGet(StringHelpers.concatFiveToBuilder("DELETE FROM ", tableName, " WHERE source_fp = ? AND kind = ? AND `key` = ? AND ", timestampColumn, " < (SELECT "), timestampColumn, " FROM ", tableName, " WHERE source_fp = ? AND kind = ? AND `key` = ?)");
        deleteArgs = new Object[]{fingerprint, rowKind, toKey, fingerprint, rowKind, fromKey};
        database = this.database;
        // Example: with source updated_at 200 and target 100, the target is deleted and the update
        // renames the source. With source 100 and target 200, the target stays. With no source
        // row, the subquery is NULL, the comparison is never true and nothing is deleted.
        database.execSQL(deleteSql, deleteArgs);

        // On a constraint conflict, OR IGNORE skips the rename instead of aborting, which leaves
        // the source row for the delete that follows.
        database.execSQL("UPDATE OR IGNORE " + tableName + " SET `key` = ? WHERE source_fp = ? AND kind = ? AND `key` = ?", new Object[]{toKey, fingerprint, rowKind, fromKey});

        // Removes the source row if it was not renamed. When the timestamps are equal, the target
        // is not deleted by the first statement.
        database.execSQL("DELETE FROM " + tableName + " WHERE source_fp = ? AND kind = ? AND `key` = ?", new Object[]{fingerprint, rowKind, fromKey});
    }

    /**
     * Returns this kind's vod_override moved_at for the key, or null when no override row exists.
     */
    public final Long getMovedAt(String key, byte[] fingerprint) {
        Object[] args = new Object[]{fingerprint, kind, key};

        Cursor cursor = database.query("SELECT moved_at FROM vod_override WHERE source_fp = ? AND kind = ? AND `key` = ?", args);

        Long movedAt;
        try {
            movedAt = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
        } catch (Throwable e) {
            CursorUtils.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();
        return movedAt;
    }

    /**
     * Runs sql and adds each non-NULL first-column value to set. The method is static and uses the
     * repository only for its database.
     */
    public static final void collectStrings(VodImportRepository2 repository, HashSet set, String sql, Object... args) {
        Cursor cursor = repository.database.query(sql, args);

        try {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) set.add(cursor.getString(0));
            }
        } catch (Throwable e) {
            CursorUtils.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();
    }

    /**
     * Deletes each vod_hidden tab entry whose tab no longer has any row of this source in one of
     * its countries. Does nothing for an empty collection or for a source without a fingerprint.
     */
    public final void unhideMissing(long sourceId, Collection hidden) {
        if (!hidden.isEmpty()) {
            byte[] fingerprint = getSourceFingerprint(sourceId);
            if (fingerprint != null) {
                for (Object item : hidden) {
                    String hiddenKey = (String) item;

                    // Hidden tab keys have the form "<countries>:<tab>".
                    String countries = StringUtils.substringBefore(':', hiddenKey, hiddenKey);
                    String tab = StringUtils.substringAfter(':', hiddenKey, "");

                    // Entries whose country or tab part is empty, or whose tab
                    // TabKeys.isUserCategoryKey accepts, are left untouched.
                    if (countries.length() != 0 && tab.length() != 0 && !TabKeys.isUserCategoryKey(tab)) {
                        List countryList = LanguageCodes.expandSingle(countries);
                        String placeholders = CollectionUtils.joinToString(countryList, ",", null, null, new VodImportLambdas((byte) 0), 30);

                        // The countries from LanguageCodes.expandSingle are bound after source_id
                        // and tab, matching the order of the ? markers in the SQL.
                        Object[] args = CollectionUtils.plus(ComposeUtilKt.listOfVarargs(sourceId, tab), countryList).toArray(new Object[0]);
                        String sql = StringHelpers.concatFiveStrings("SELECT 1 FROM `", table, "` WHERE source_id = ? AND tab_key = ? AND country_code IN (", placeholders, ") LIMIT 1");

                        Database3 database = this.database;
                        Cursor cursor = database.query(sql, args);
                        boolean found;
                        try {
                            found = cursor.moveToFirst();
                        } catch (Throwable e) {
                            CursorUtils.closeFinally(cursor, e);
                            throw e;
                        }
                        cursor.close();
                        // With no matching row, the hidden entry is removed under tabKey, the kind
                        // that tab-scoped keys are stored with.
                        if (!found) {
                            database.execSQL("DELETE FROM vod_hidden WHERE source_fp = ? AND kind = ? AND `key` = ?", new Object[]{fingerprint, tabKey, hiddenKey});
                        }
                    }
                }
            }
        }
    }

    /**
     * map goes from version key to tab. A version key is hidden under kind when the source still
     * has a non-adult row with that version_key in a tab other than the given one. An empty map or
     * a missing fingerprint skips everything.
     */
    public final void hideMatchingEntries(long sourceId, Map map) {
        Iterator entryIterator;
        byte[] fingerprint;

        if (!map.isEmpty()) {
            fingerprint = getSourceFingerprint(sourceId);
            if (fingerprint != null) {
                entryIterator = map.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    boolean found;
                    Object[] args = new Object[3];
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    String versionKey = (String) entry.getKey();
                    String tab = (String) entry.getValue();

                    String sql = StringHelpers.concatThreeStrings("SELECT 1 FROM `", table, "` WHERE source_id = ? AND version_key = ? AND is_adult = 0 AND tab_key <> ? LIMIT 1");
                    args[0] = sourceId;
                    args[1] = versionKey;

                    args[2] = tab;

                    Database3 database = this.database;
                    Cursor cursor = database.query(sql, args);
                    try {
                        found = cursor.moveToFirst();
                    } catch (Throwable e) {
                        CursorUtils.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                    if (found) {
                        // A row that would break a constraint is skipped by OR IGNORE, so the loop
                        // keeps going instead of failing.
                        database.execSQL("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) VALUES (?, ?, ?)", new Object[]{fingerprint, kind, versionKey});
                    }
                }
            }
        }
    }

    /**
     * Builds one mixed set of every key that carries user state for this kind: keys from play
     * positions, track picks, overrides, and hidden rows under both kind and tabKey, so
     * country:tab keys are included.
     */
    public final HashSet collectActiveKeys(byte[] fingerprint) {
        HashSet set = new HashSet();

        // Film play positions are found by `key`. Series state sits on episode rows through
        // series_key, so distinct series keys are taken instead.
        if (table.equals("film")) {
            collectStrings(this, set, "SELECT `key` FROM play_position WHERE source_fp = ? AND kind = 'film'", new Object[]{fingerprint});
        } else {
            collectStrings(this, set, "SELECT DISTINCT series_key FROM play_position WHERE source_fp = ? AND kind = 'episode'", new Object[]{fingerprint});
        }

        collectStrings(this, set, "SELECT `key` FROM vod_track_pick WHERE source_fp = ? AND kind = ?", new Object[]{fingerprint, kind});

        String hiddenSql = "SELECT `key` FROM vod_hidden WHERE source_fp = ? AND kind IN (?, ?)";
        Object[] hiddenArgs = new Object[]{fingerprint, kind, tabKey};
        collectStrings(this, set, hiddenSql, hiddenArgs);

        collectStrings(this, set, "SELECT `key` FROM vod_override WHERE source_fp = ? AND kind = ?", new Object[]{fingerprint, kind});

        return set;
    }

    /**
     * Returns true as soon as the source has a row with this version_key whose key is not in
     * mergedKeys, meaning the version key survives; its callers then move nothing for it.
     */
    public final boolean hasNewKey(long sourceId, String versionKey, Set mergedKeys) {
        String sql = StringHelpers.concatThreeStrings("SELECT `key` FROM `", table, "` WHERE source_id = ? AND version_key = ?");
        Object[] args = new Object[]{sourceId, versionKey};
        Cursor cursor = database.query(sql, args);
        boolean found = false;
        try {
            // The loop stops at the first surviving key; no rows, or only merged keys, give false.
            while (!found && cursor.moveToNext()) {
                String key = cursor.getString(0);

                if (!mergedKeys.contains(key)) found = true;

            }
        } catch (Throwable e) {
            CursorUtils.closeFinally(cursor, e);
            throw e;
        }
        CursorUtils.closeFinally(cursor, null);
        return found;
    }

    /**
     * Moves all state of version key fromKey onto toKey unless fromKey still has a surviving row,
     * and reports how the two override rows met.
     */
    public final CollisionResult resolveCollision(long sourceId, byte[] fingerprint, String fromKey, String toKey, Set mergedKeys) {
        Long sourceMoved, targetMoved;

        if (hasNewKey(sourceId, fromKey, mergedKeys)) return CollisionResult.NONE;

        Object[] deleteArgs = new Object[3];
        // Only films move play_position here. For series the null kind makes moveRow skip, and
        // episode rows are re-pointed by series_key further down.
        String filmKind = !table.equals("film") ? null : "film";

        moveRow(fingerprint, "play_position", filmKind, fromKey, toKey, "updated_at");
        moveRow(fingerprint, "vod_track_pick", kind, fromKey, toKey, "updated_at");

        // Both moved_at values must be read before vod_override is moved, because the move deletes
        // one of the two rows.
        sourceMoved = getMovedAt(fromKey, fingerprint);
        targetMoved = getMovedAt(toKey, fingerprint);

        moveRow(fingerprint, "vod_override", kind, fromKey, toKey, "moved_at");

        deleteArgs[0] = fingerprint;
        deleteArgs[1] = kind;
        deleteArgs[2] = fromKey;

        Database3 database = this.database;
        // The hidden flag is copied to toKey before it is deleted from fromKey; in the opposite
        // order the flag would be lost.
        database.execSQL("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) SELECT source_fp, kind, ? FROM vod_hidden WHERE source_fp = ? AND kind = ? AND `key` = ?", new Object[]{toKey, fingerprint, kind, fromKey});

        database.execSQL("DELETE FROM vod_hidden WHERE source_fp = ? AND kind = ? AND `key` = ?", deleteArgs);

        if (table.equals("series")) {
            database.execSQL("UPDATE play_position SET series_key = ? WHERE source_fp = ? AND kind = 'episode' AND series_key = ?", new Object[]{toKey, fingerprint, fromKey});
        }

        // The result comes from the override timestamps. No source override gives NONE, and an
        // override arriving where the target had none gives ONTO_EMPTY. A source strictly newer
        // than the target gives WON_COLLISION: source 300 over target 200 wins, while 200 over 200
        // or 200 over 300 gives NONE.
        if (sourceMoved == null) return CollisionResult.NONE;
        if (targetMoved == null) return CollisionResult.ONTO_EMPTY;

        if (sourceMoved > targetMoved) return CollisionResult.WON_COLLISION;

        return CollisionResult.NONE;

    }

    /**
     * providerKeys are the keys being deleted. The method fills carryHide with matched country:tab
     * keys and versionKeyMap with target version key to tab. It writes vod_hidden and the state
     * moves directly, and returns the version keys that received state, split by collision
     * outcome.
     */
    public final CarryResult carryVersionKeys(long sourceId, List providerKeys, HashSet carryHide, HashMap versionKeyMap) {
        byte[] fingerprint = getSourceFingerprint(sourceId);
        CarryResult empty = VodImportRepository2.empty;
        String table = this.table;

        // Without a fingerprint no state row can be addressed, so the skip is logged with the
        // deleted count and nothing is carried.
        if (fingerprint == null) {
            Log.i("VodImport", "version-key-carry skipped table=" + table + " deleted=" + providerKeys.size() + " carried=0 reason=missing-fp");
            return empty;
        }
        if (!providerKeys.isEmpty()) {
            // When no key has state, nothing can be carried and the shared empty result is
            // returned.
            HashSet activeKeys = collectActiveKeys(fingerprint);

            if (!activeKeys.isEmpty()) {
                HashSet carriedKeys = new HashSet();
                HashSet adoptedKeys = new HashSet();
                // deletedKeys keeps rows that are going away out of the candidate lists and serves
                // as mergedKeys for hasNewKey.
                Set deletedKeys = CollectionUtils.toSet(providerKeys);
                boolean noActiveKeys = activeKeys.isEmpty();
                Database3 database = this.database;

                // Tab-scoped keys ("<country>:<tab>") follow a title whose country set changed.
                scan:
                {
                    // The labeled block runs the tab pass only if some active key contains ':';
                    // otherwise break scan jumps straight to the version-key pass.
                    if (!noActiveKeys) {
                        Iterator activeIterator = activeKeys.iterator();
                        do {
                            if (!activeIterator.hasNext()) {
                                break scan;
                            }
                        } while (!StringUtils.contains((String) activeIterator.next(), ':'));

                        // Tab pass: entries with no tab, with the "adult" tab, or with a tab
                        // starting with "provider:" are skipped.
                        for (VodEntry entry : (Collection<VodEntry>) loadEntriesByKeys(sourceId, providerKeys).values()) {
                            String entryTab = entry.tabKey;
                            String entryVersionKey = entry.versionKey;
                            String entryCountryCode = entry.countryCode;
                            if (entryTab != null && !entryTab.equals("adult")) {
                                if (StringOps.startsWith(entryTab, "provider:", false)) {
                                    continue;
                                }

                                // Example: countries [A, B] with tab "drama" give A:drama and
                                // B:drama, and only the ones found in activeKeys go into
                                // matchedKeys.
                                List countries = parseKeys(entryCountryCode);

                                ArrayList taggedKeys = new ArrayList(ComposeUtilKt.sizeOrDefault(countries, 10));
                                for (Object country : countries) {
                                    taggedKeys.add(new StringBuilder((String) country).append(":").append(entryTab).toString());
                                }

                                ArrayList matchedKeys = new ArrayList();
                                for (Object taggedKey : taggedKeys) {
                                    if (activeKeys.contains((String) taggedKey)) matchedKeys.add(taggedKey);
                                }

                                if (!matchedKeys.isEmpty()) {
                                    // An entry whose version_key has no text after '|' has nothing
                                    // to match on and is passed over.
                                    String suffix = StringUtils.substringAfter('|', entryVersionKey, "");
                                    if (suffix.length() != 0) {
                                        Object[] args = new Object[4];
                                        String pipedSuffix = "|".concat(suffix);

                                        HashSet candidates = new HashSet();

                                        // substr(version_key, -length(?)) compares the trailing
                                        // characters. For suffix abc the pattern "|abc" has length
                                        // 4, so "x|abc" matches and "x|abcd" does not.
                                        String sql = StringHelpers.concatThreeStrings("SELECT `key`, version_key, country_code, tab_key FROM `", table, "` WHERE source_id = ? AND substr(version_key, -length(?)) = ? AND version_key <> ?");

                                        args[0] = sourceId;
                                        args[1] = pipedSuffix;
                                        args[2] = pipedSuffix;
                                        args[3] = entryVersionKey;

                                        Cursor cursor = database.query(sql, args);
                                        try {
                                            while (cursor.moveToNext()) {
                                                // Rows whose key is itself being deleted cannot take
                                                // over state, so they are dropped.
                                                if (!deletedKeys.contains(cursor.getString(0))) {
                                                    candidates.add(new VodEntry(Objects.requireNonNull(cursor.getString(1)), Objects.requireNonNull(cursor.getString(2)), cursor.isNull(3) ? null : cursor.getString(3)));
                                                }
                                            }
                                        } catch (Throwable e) {
                                            CursorUtils.closeFinally(cursor, e);
                                            throw e;
                                        }
                                        cursor.close();

                                        // Candidates are reduced to one per version key.
                                        // singleOrNull then yields the target, and a null result
                                        // skips this entry.
                                        HashSet seenVersionKeys = new HashSet();
                                        ArrayList distinctCandidates = new ArrayList();
                                        for (Object candidate : candidates) {
                                            if (seenVersionKeys.add(((VodEntry) candidate).versionKey)) distinctCandidates.add(candidate);
                                        }

                                        VodEntry target = (VodEntry) CollectionUtils.singleOrNull(distinctCandidates);
                                        if (target != null) {
                                            String targetVersionKey = target.versionKey;
                                            String targetCountryCode = target.countryCode;

                                            // Only a target whose country_code differs from the
                                            // deleted entry's is acted on; the matched tab keys
                                            // are then added to carryHide.
                                            if (!ObjectsUtil.areEqual(targetCountryCode, entryCountryCode)) {
                                                CollectionHelpers.addAll(carryHide, matchedKeys);

                                                // If the target has the same tab, it is recorded in
                                                // versionKeyMap and country:tab is hidden under
                                                // tabKey for each of the target's countries. If the
                                                // tab differs, the target version key itself is
                                                // hidden under kind.
                                                if (ObjectsUtil.areEqual(target.tabKey, entryTab)) {
                                                    versionKeyMap.put(targetVersionKey, entryTab);
                                                    Iterator countryIterator = parseKeys(targetCountryCode).iterator();

                                                    while (countryIterator.hasNext()) {
                                                        Object[] hideArgs = new Object[3];
                                                        hideArgs[0] = fingerprint;
                                                        String country = (String) countryIterator.next();
                                                        String hiddenKey = new StringBuilder(country).append(":").append(entryTab).toString();
                                                        hideArgs[1] = tabKey;
                                                        hideArgs[2] = hiddenKey;
                                                        database.execSQL("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) VALUES (?, ?, ?)", hideArgs);
                                                    }
                                                } else {
                                                    database.execSQL("INSERT OR IGNORE INTO vod_hidden (source_fp, kind, `key`) VALUES (?, ?, ?)", new Object[]{fingerprint, this.kind, targetVersionKey});
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Version-key pass: the entries are reloaded and kept only when their version_key
                // has state. LinkedHashMap keeps this order for the "h:" search below.
                HashMap entries = loadEntriesByKeys(sourceId, providerKeys);
                LinkedHashMap activeEntries = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    if (activeKeys.contains(((VodEntry) entry.getValue()).versionKey)) activeEntries.put(entry.getKey(), entry.getValue());
                }

                Collection activeValues = activeEntries.values();
                ArrayList versionKeys = new ArrayList(ComposeUtilKt.sizeOrDefault(activeValues, 10));
                for (Object value : activeValues) {
                    versionKeys.add(((VodEntry) value).versionKey);
                }

                // Each distinct version key is handled once. A key with no '|' suffix, or one that
                // still has a surviving row, is skipped.
                for (Object item : CollectionUtils.toSet(versionKeys)) {
                    String versionKey = (String) item;
                    String suffix = StringUtils.substringAfter('|', versionKey, "");
                    if (suffix.length() != 0 && !hasNewKey(sourceId, versionKey, deletedKeys)) {
                        Object[] args = new Object[4];
                        String pipedSuffix = "|".concat(suffix);
                        HashSet candidates = new HashSet();

                        // Uses the same suffix match as the tab pass and again excludes deleted
                        // keys, but stores each row as a key and version_key text pair.
                        String sql = StringHelpers.concatThreeStrings("SELECT `key`, version_key FROM `", table, "` WHERE source_id = ? AND substr(version_key, -length(?)) = ? AND version_key <> ?");
                        args[0] = sourceId;
                        args[1] = pipedSuffix;
                        args[2] = pipedSuffix;
                        args[3] = versionKey;

                        Cursor cursor = database.query(sql, args);
                        try {
                            while (cursor.moveToNext()) {
                                if (!deletedKeys.contains(cursor.getString(0))) {
                                    // "<key>\0<version_key>"
                                    candidates.add(cursor.getString(0) + "\0" + cursor.getString(1));
                                }
                            }
                        } catch (Throwable e) {
                            CursorUtils.closeFinally(cursor, e);
                            throw e;
                        }
                        cursor.close();

                        ArrayList candidateVersionKeys = new ArrayList(ComposeUtilKt.sizeOrDefault(candidates, 10));
                        for (Object candidate : candidates) {
                            String value = (String) candidate;
                            // substringAfter on '\0' reduces each pair to its version_key.
                            candidateVersionKeys.add(StringUtils.substringAfter('\0', value, value));
                        }

                        // The distinct candidate version keys go through singleOrNull, and only a
                        // non-null result becomes the carry target.
                        String newVersionKey = (String) CollectionUtils.singleOrNull((Iterable) CollectionUtils.toSet(candidateVersionKeys));
                        if (newVersionKey != null) {
                            // For series, episode play positions whose keys embed the series key
                            // are moved too. This needs an old key starting with "h:" among the
                            // active entries and a new key taken by singleOrNull from the key
                            // pairs.
                            if (table.equals("series")) {
                                Iterator entryIterator = activeEntries.entrySet().iterator();
                                Object found;
                                Map.Entry candidateEntry;
                                do {
                                    if (!entryIterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = entryIterator.next();
                                    candidateEntry = (Map.Entry) found;
                                } while (!ObjectsUtil.areEqual(((VodEntry) candidateEntry.getValue()).versionKey, versionKey)
                                        || !StringOps.startsWith((String) candidateEntry.getKey(), "h:", false));

                                Map.Entry oldEntry = (Map.Entry) found;
                                String oldKey;
                                if (oldEntry != null) {
                                    oldKey = (String) oldEntry.getKey();
                                } else {
                                    oldKey = null;
                                }

                                String singleCandidate = (String) CollectionUtils.singleOrNull(candidates);
                                String newKey;
                                if (singleCandidate != null) {
                                    newKey = StringUtils.substringBefore('\0', singleCandidate, singleCandidate);
                                } else {
                                    newKey = null;
                                }

                                if (oldKey != null && newKey != null) {
                                    ArrayList moves = new ArrayList();
                                    Cursor positions = database.query("SELECT `key`, season, number FROM play_position WHERE source_fp = ? AND kind = 'episode' AND series_key = ? AND season IS NOT NULL AND number IS NOT NULL",
                                            new Object[]{fingerprint, versionKey});
                                    try {
                                        while (positions.moveToNext()) {
                                            String episodeKey = positions.getString(0);
                                            // A row is moved when its key equals "h:" plus
                                            // EpisodeKeys.episodeKey(oldKey, season, number), or
                                            // starts with that followed by '#'. All other rows are
                                            // left alone.
                                            String oldPrefix = "h:" + EpisodeKeys.episodeKey(oldKey, positions.getInt(1), positions.getInt(2));
                                            if (!ObjectsUtil.areEqual(episodeKey, oldPrefix)) {
                                                if (!StringOps.startsWith(episodeKey, oldPrefix + "#", false)) {
                                                    continue;
                                                }
                                            }
                                            String newPrefix = EpisodeKeys.episodeKey(newKey, positions.getInt(1), positions.getInt(2));
                                            // The new key is built from newKey with the same
                                            // season and number, followed by what
                                            // StringUtils.removePrefix leaves of the old episode
                                            // key.
                                            String movedKey = "h:" + newPrefix + StringUtils.removePrefix(oldPrefix, episodeKey);
                                            moves.add(new Pair3(episodeKey, movedKey));
                                        }
                                    } catch (Throwable e) {
                                        CursorUtils.closeFinally(positions, e);
                                        throw e;
                                    }
                                    positions.close();

                                    // Moves are applied only after the positions cursor is closed,
                                    // so play_position rows are not renamed while they are still
                                    // being read. moveRow keeps the newer row on a clash.
                                    Iterator moveIterator = moves.iterator();
                                    while (moveIterator.hasNext()) {
                                        Pair3 move = (Pair3) moveIterator.next();
                                        moveRow(fingerprint, "play_position", "episode", (String) move.first, (String) move.second, "updated_at");
                                    }
                                }
                            }

                            // The collision outcome decides where newVersionKey goes: ordinal 1
                            // adds it to carriedKeys, ordinal 2 adds it to adoptedKeys, and 0 adds
                            // it nowhere. Any other value reaches Unreachable.fail.
                            int ordinal = resolveCollision(sourceId, fingerprint, versionKey, newVersionKey, deletedKeys).ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        Unreachable.fail();
                                        return null;
                                    }
                                    adoptedKeys.add(newVersionKey);
                                } else {
                                    carriedKeys.add(newVersionKey);
                                }
                            }
                        }
                    }
                }

                // A new result is built only when something was recorded; every other path returns
                // the shared empty result.
                if (!carriedKeys.isEmpty() || !adoptedKeys.isEmpty()) {
                    return new CarryResult(carriedKeys, adoptedKeys);
                }
            }
        }

        return empty;
    }
}
