/*
 * Keeps user tab overrides, stored in vod_override per source fingerprint, in step with the
 * tab_key of rows in one film or series table. Both apply methods load a source's fingerprint and
 * overrides, then for each affected version key delete an override that no longer qualifies,
 * report adult conflicts, or rewrite the rows' tab_key through updateTabKey. applyOverrides
 * handles a map of version keys at once and applyKeyOverride a single key. Each summarises the
 * outcome in a FilterSet, or returns EMPTY_RESULT when nothing changed. queryVersionKeys maps row
 * keys to version keys in bounded batches.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

public final class VodOverrideStore {

    /**
     * Shared result returned by every path that changes nothing, so callers may get this same
     * instance from several places.
     */
    public static final FilterSet EMPTY_RESULT = new FilterSet(0, EmptyMarker.EMPTY_SET, null, null, 28);

    // Synthetic tabs that count as the same place when tab keys are compared.
    public static final Set GENERIC_TABS = ArrayUtil.toSet(new String[]{"other", "collections"});

    public final Database3 database;
    public final String tableName;
    /**
     * FILM only when tableName is exactly "film"; any other table name gives SERIES. isTabAllowed
     * uses it for genre support and as the user_category section code.
     */
    public final MediaKind kind;

    /**
     * Rows whose tab_key is "adult" are never rewritten by updateTabKey, and normalizeTabKey never
     * returns this value.
     */
    public static final String ADULT_TAG = "adult";

    /**
     * Row keys per IN query in queryVersionKeys; with the leading source_id parameter, each
     * statement binds at most 500 values.
     */
    public static final short CHUNK_SIZE = 499;

    public VodOverrideStore(Database3 database, String tableName) {
        this.database = database;
        this.tableName = tableName;
        this.kind = Equality.areEqual(tableName, "film") ? MediaKind.FILM : MediaKind.SERIES;
    }

    /**
     * Maps an original tab to the value reported back in FilterSet results: empty keys,
     * reserved-prefix keys and "adult" all become "other". For example, "" and "adult" both give
     * "other", while a plain key such as "drama" comes back unchanged.
     */
    public static String normalizeTabKey(String tabKey) {
        String normalizedTabKey = null;
        if (tabKey.length() > 0) {
            Set set = CategoryKeys.contentTypes;
            if (!CategoryKeys.hasReservedPrefix(tabKey) && !tabKey.equals(ADULT_TAG)) {
                normalizedTabKey = tabKey;
            }
        }
        return normalizedTabKey == null ? "other" : normalizedTabKey;
    }

    /**
     * Returns null when the source row is missing, the column is NULL or the blob is empty; both
     * apply methods treat null as meaning no overrides.
     */
    public final byte[] loadFingerprint(long sourceId) {
        String sql = "SELECT fp FROM source WHERE id = ?";
        Object[] args = {Long.valueOf(sourceId)};
        Cursor cursor = database.query(sql, args);
        byte[] fingerprint;
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                fingerprint = cursor.getBlob(0);
            } else {
                fingerprint = null;
            }
        } catch (Throwable t) {
            // On failure the cursor is closed with the error attached as suppressed, and the error
            // is rethrown. On success it is closed after the block; the other cursor and statement
            // readers below follow the same pattern.
            try {
                throw t;
            } finally {
                CursorUtils.closeWithSuppressed(cursor, t);
            }
        }
        cursor.close();
        if (fingerprint != null && fingerprint.length == 0) {
            fingerprint = null;
        }
        return fingerprint;
    }

    /**
     * Keys without the reserved prefix pass only if they are "collections", or if CategoryLookup
     * parses them back to exactly the same key as a GenreKey or a HomeTab2, ReligionKey or
     * HistoryTab instance. A GenreKey must also support this store's MediaKind. Keys starting with
     * "provider:" are rejected because tabDef stays null.
     */
    public final boolean isTabAllowed(String tabKey, byte[] fingerprint) {
        Set set = CategoryKeys.contentTypes;
        boolean isBlank = CategoryKeys.hasReservedPrefix(tabKey);
        MediaKind mediaKind = this.kind;
        if (!isBlank) {
            if (!tabKey.equals("collections")) {
                boolean isProvider = StringOps.startsWith(tabKey, "provider:", false);
                KeyProvider tabDef = null;
                if (!isProvider) {
                    KeyProvider resolved = CategoryLookup.fromString(tabKey);
                    // The getKey check rejects aliases: a string that CategoryLookup resolves but
                    // whose canonical key differs still fails.
                    if (resolved != null && resolved.getKey().equals(tabKey) && (resolved instanceof GenreKey
                            || resolved.equals(HomeTab2.INSTANCE) || resolved.equals(ReligionKey.INSTANCE)
                            || resolved.equals(HistoryTab.INSTANCE))) {
                        tabDef = resolved;
                    }
                }
                if (tabDef == null || tabDef instanceof GenreKey && !((GenreKey) tabDef).genre.supports(mediaKind)) {
                    return false;
                }
            }
            return true;
        }
        // A user category must still exist for this source and section.
        Long parsedLong = CategoryKeys.parseUserCategoryId(tabKey);
        if (parsedLong != null) {
            String sql = "SELECT 1 FROM user_category WHERE source_fp = ? AND section = ? AND id = ? LIMIT 1";
            // A row must match the fingerprint, the MediaKind code as section and the parsed id;
            // any such row makes the tab allowed.
            Object[] args = {fingerprint, mediaKind.code, parsedLong};
            Cursor cursor = this.database.query(sql, args);
            boolean hasResult;
            try {
                hasResult = cursor.moveToFirst();
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CursorUtils.closeWithSuppressed(cursor, throwable);
                }
            }
            cursor.close();
            return hasResult;
        }
        // Reached when a reserved-prefix key yields no user category id, which is never allowed.
        return false;
    }

    /**
     * Rows come back ordered by provider_order then key, so applyOverrides takes the first
     * mismatching row as the lowest-order one. Any nonzero is_adult counts as adult.
     */
    public final ArrayList loadVersionRows(long sourceId, String versionKey) {
        ArrayList rows;
        String sql = BoxesKt.concat("SELECT `key`, tab_key, is_adult, provider_order FROM `", tableName,
                "` WHERE source_id = ? AND version_key = ? ORDER BY provider_order, `key`");
        Object[] args = {Long.valueOf(sourceId), versionKey};
        Cursor cursor = database.query(sql, args);
        try {
            rows = new ArrayList(2);
            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                String tabKey = cursor.getString(1);
                boolean adult = cursor.getInt(2) != 0;
                long providerOrder = cursor.getLong(3);
                rows.add(new ProviderRow(providerOrder, key, tabKey, adult));
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CursorUtils.closeWithSuppressed(cursor, throwable);
            }
        }
        cursor.close();
        return rows;
    }

    /**
     * Keyed by the `key` column, which holds the version key, and filtered by kind equal to the
     * table name. A NULL tab_key or orig_tab_key throws NullPointerException, and a duplicate key
     * keeps the last row read.
     */
    public final HashMap loadOverrides(byte[] fingerprint) {
        HashMap overrides;
        String sql = "SELECT `key`, tab_key, orig_tab_key FROM vod_override WHERE source_fp = ? AND kind = ?";
        Object[] args = {fingerprint, this.tableName};
        Cursor cursor = this.database.query(sql, args);
        try {
            overrides = new HashMap();
            while (cursor.moveToNext()) {
                String versionKey = cursor.getString(0);
                String tabKey = cursor.getString(1);
                String origTabKey = cursor.getString(2);
                overrides.put(versionKey, new OverrideEntry(Objects.requireNonNull(tabKey), Objects.requireNonNull(origTabKey)));
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CursorUtils.closeWithSuppressed(cursor, throwable);
            }
        }
        cursor.close();
        return overrides;
    }

    /**
     * versionKeys supplies, for each version key, a map from row key to that row's current tab. It
     * is invoked only after a fingerprint and at least one override exist. BATCH only rewrites
     * tabs, while FINISH can also drop overrides that are already satisfied.
     */
    public final FilterSet applyOverrides(long sourceId, Step step, Supplier2 versionKeys) {
        int updatedCount;
        byte[] fingerprint = loadFingerprint(sourceId);
        if (fingerprint == null) {
            return EMPTY_RESULT;
        }
        HashMap overrides = loadOverrides(fingerprint);
        if (overrides.isEmpty()) {
            return EMPTY_RESULT;
        }
        updatedCount = 0;
        HashSet deletedVersionKeys = new HashSet();
        HashSet soleMateVersionKeys = new HashSet();
        HashMap normalizedTabKeys = new HashMap();
        HashMap batchItems = new HashMap();
        Map map = (Map) versionKeys.invoke();
        int strayCount = 0;

        entries:
        for (Object entryObject : map.entrySet()) {
            Map.Entry versionKeyEntry = (Map.Entry) entryObject;
            String versionKey = (String) versionKeyEntry.getKey();
            Map seasonPosters = (Map) versionKeyEntry.getValue();
            // Versions without an override are skipped, and overrides for versions absent from the
            // supplied map are left untouched.
            OverrideEntry overrideEntry = (OverrideEntry) overrides.get(versionKey);
            if (overrideEntry == null) {
                continue;
            }

            String targetTab = overrideEntry.tabKey;
            String originalTab = overrideEntry.origTabKey;
            boolean tabAllowed = isTabAllowed(targetTab, fingerprint);
            // An override whose target tab no longer qualifies is deleted, and the caller gets the
            // original tab back in normalized form.
            if (!tabAllowed) {
                String sql = "DELETE FROM vod_override WHERE source_fp = ? AND kind = ? AND `key` = ?";
                Object[] args = {fingerprint, tableName, versionKey};
                database.execute(sql, args);
                deletedVersionKeys.add(versionKey);
                normalizedTabKeys.put(versionKey, normalizeTabKey(originalTab));
                continue;
            }

            // BATCH rewrites the tab directly and skips every adult, sibling and redundancy check
            // below.
            if (step == Step.BATCH) {
                batchItems.put(versionKey, seasonPosters);
                updatedCount += updateTabKey(sourceId, versionKey, targetTab);
                continue;
            }

            ArrayList providerRows = loadVersionRows(sourceId, versionKey);
            Set set = CategoryKeys.contentTypes;
            boolean isBlank = CategoryKeys.hasReservedPrefix(targetTab);
            String adult = ADULT_TAG;
            // For a reserved-prefix target, any adult row (adult by flag, stored tab or current
            // tab) stops the version, and no tab is rewritten. The version is reported as a
            // sole-mate key only if some non-adult row has a reserved-prefix stored tab, or has a
            // current tab that is set, not "adult" and different from its stored tab.
            if (isBlank && !providerRows.isEmpty()) {
                Iterator it = providerRows.iterator();
                while (it.hasNext()) {
                    ProviderRow row = (ProviderRow) it.next();
                    if (!row.adult && !row.tabKey.equals(adult) && !Equality.areEqual(seasonPosters.get(row.key), adult)) {
                        continue;
                    }
                    if (!providerRows.isEmpty()) {
                        for (Object mateObject : providerRows) {
                            ProviderRow row2 = (ProviderRow) mateObject;
                            if (row2.adult || row2.tabKey.equals(adult)) {
                                continue;
                            }
                            Set set2 = CategoryKeys.contentTypes;
                            boolean isBlank2 = CategoryKeys.hasReservedPrefix(row2.tabKey);
                            if (!isBlank2) {
                                String currentTab = (String) seasonPosters.get(row2.key);
                                if (currentTab == null || currentTab.equals(adult) || currentTab.equals(row2.tabKey)) {
                                    continue;
                                }
                            }
                            soleMateVersionKeys.add(versionKey);
                            normalizedTabKeys.put(versionKey, normalizeTabKey(originalTab));
                            break;
                        }
                    }
                    continue entries;
                }
            }

            // Rows adult by flag, stored tab or current tab are excluded; a version left with no
            // rows is skipped without any update.
            ArrayList nonAdultRows = new ArrayList();
            for (Object obj : providerRows) {
                ProviderRow row3 = (ProviderRow) obj;
                if (!row3.adult && !row3.tabKey.equals(adult) && !Equality.areEqual(seasonPosters.get(row3.key), adult)) {
                    nonAdultRows.add(obj);
                }
            }
            if (nonAdultRows.isEmpty()) {
                continue;
            }

            // Mapped rows are those for which the supplied map gives a current tab; the rest count
            // as unmapped below.
            ArrayList mappedRows = new ArrayList();
            for (Object obj : nonAdultRows) {
                ProviderRow row4 = (ProviderRow) obj;
                if (seasonPosters.containsKey(row4.key)) {
                    mappedRows.add(obj);
                }
            }

            // Only FINISH can drop the override here, and only when every non-adult row is mapped
            // and each current tab equals the target, with "other" and "collections" treated as
            // equal. For example, target "collections" with current tabs "other" and "collections"
            // counts as all matching.
            boolean allMapped = Step.FINISH == step && (mappedRows.size() == nonAdultRows.size());
            if (allMapped) {
                boolean allMatch = true;
                if (!mappedRows.isEmpty()) {
                    for (Object obj : mappedRows) {
                        ProviderRow row5 = (ProviderRow) obj;
                        String currentTab = (String) ListUtils.getValueOrThrow(row5.key, seasonPosters);
                        if (!Equality.areEqual(currentTab, targetTab)
                                && !(GENERIC_TABS.contains(currentTab) && GENERIC_TABS.contains(targetTab))) {
                            allMatch = false;
                            break;
                        }
                    }
                }
                if (allMatch) {
                    // Every row already sits in the override's tab, so the override is dropped.
                    String sql = "DELETE FROM vod_override WHERE source_fp = ? AND kind = ? AND `key` = ?";
                    Object[] args2 = {fingerprint, tableName, versionKey};
                    database.execute(sql, args2);
                    deletedVersionKeys.add(versionKey);
                    continue;
                }
            }
            // Keeps mapped rows whose current tab differs from the target under the same
            // generic-tab equivalence; since order follows provider_order, topRow is the
            // lowest-order mismatch.
            ArrayList resultTabKeys = new ArrayList();
            Iterator it2 = mappedRows.iterator();
            while (it2.hasNext()) {
                ProviderRow row6 = (ProviderRow) it2.next();
                String currentTab = (String) ListUtils.getValueOrThrow(row6.key, seasonPosters);
                if (!Equality.areEqual(currentTab, targetTab) && (!GENERIC_TABS.contains(currentTab) || !GENERIC_TABS.contains(targetTab))) {
                    resultTabKeys.add(row6);
                }
            }
            ProviderRow topRow = (ProviderRow) CollectionUtils.firstOrNull(resultTabKeys);
            if (topRow != null) {
                // An unmapped non-adult row with a lower provider_order than topRow counts as an
                // earlier sibling.
                boolean hasEarlierSibling = false;
                for (Object obj : nonAdultRows) {
                    ProviderRow sibling = (ProviderRow) obj;
                    if (!seasonPosters.containsKey(sibling.key) && sibling.providerOrder < topRow.providerOrder) {
                        hasEarlierSibling = true;
                        break;
                    }
                }
                String winnerTab = (String) ListUtils.getValueOrThrow(topRow.key, seasonPosters);
                // orig_tab_key takes topRow's current tab when the two differ, unless an earlier
                // sibling exists and the original differs from the target. For example, original
                // "other", target "comedy", topRow current "drama" and no earlier sibling:
                // orig_tab_key becomes "drama".
                if ((!hasEarlierSibling || originalTab.equals(targetTab)) && !Equality.areEqual(winnerTab, originalTab)) {
                    String sql = "UPDATE vod_override SET orig_tab_key = ? WHERE source_fp = ? AND kind = ? AND `key` = ?";
                    Object[] args = {winnerTab, fingerprint, tableName, versionKey};
                    database.execute(sql, args);
                }
            }

            // Rows are rewritten whether or not orig_tab_key changed.
            int migrated = updateTabKey(sourceId, versionKey, targetTab);

            // Rows without a current tab that are not in the override's tab.
            int strayMates = 0;
            for (Object obj : nonAdultRows) {
                ProviderRow mate = (ProviderRow) obj;
                if (!seasonPosters.containsKey(mate.key) && !mate.tabKey.equals(targetTab) && ++strayMates < 0) {
                    ComposeUtilKt.throwCountOverflow();
                    throw null;
                }
            }
            strayCount += strayMates;

            updatedCount += migrated;
        }

        // Strays are only logged and do not change the result.
        if (strayCount > 0) {
            StringBuilder sb = new StringBuilder("vod-override stray mates table=");
            sb.append(tableName).append(" count=").append(strayCount);
            Log.w("VodOverrideApply", sb.toString());
        }

        // Any change returns a fresh FilterSet, including a BATCH pass that rewrote no rows but
        // recorded items; otherwise the shared EMPTY_RESULT is returned.
        if (updatedCount != 0 || !deletedVersionKeys.isEmpty() || !batchItems.isEmpty() || !soleMateVersionKeys.isEmpty()) {
            return new FilterSet(updatedCount, deletedVersionKeys, batchItems, soleMateVersionKeys, normalizedTabKeys);
        }
        return EMPTY_RESULT;
    }

    /**
     * Single-key variant of applyOverrides: it loads every override for the fingerprint but acts
     * only on versionKey. It has no redundancy or orig_tab_key handling.
     */
    public final FilterSet applyKeyOverride(long sourceId, String versionKey) {
        byte[] fingerprint = loadFingerprint(sourceId);
        if (fingerprint == null) {
            return EMPTY_RESULT;
        }
        HashMap overrides = loadOverrides(fingerprint);
        OverrideEntry overrideEntry = (OverrideEntry) overrides.get(versionKey);
        if (overrideEntry == null) {
            return EMPTY_RESULT;
        }
        String originalTab = overrideEntry.origTabKey;
        String targetTab = overrideEntry.tabKey;
        boolean tabAllowed = isTabAllowed(targetTab, fingerprint);
        if (!tabAllowed) {
            String sql = "DELETE FROM vod_override WHERE source_fp = ? AND kind = ? AND `key` = ?";
            Object[] args = {fingerprint, tableName, versionKey};
            database.execute(sql, args);
            // Reports the key as deleted together with its normalized original tab.
            return new FilterSet(0, SetsKt.setOf(versionKey), null, Objects.requireNonNull(Collections.singletonMap(versionKey, normalizeTabKey(originalTab))), 12);
        }
        Set set = CategoryKeys.contentTypes;
        boolean isBlank = CategoryKeys.hasReservedPrefix(targetTab);
        Set emptySet = EmptyMarker.EMPTY_SET;
        String adult = ADULT_TAG;
        // Here rows are adult only by is_adult or stored tab, because no current tabs are given.
        // If any row is adult, nothing is rewritten. The key goes into the third FilterSet slot
        // when some non-adult row exists; otherwise EMPTY_RESULT is returned.
        if (isBlank) {
            ArrayList providerRows = loadVersionRows(sourceId, versionKey);
            if (!providerRows.isEmpty()) {
                Iterator it = providerRows.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ProviderRow row = (ProviderRow) it.next();
                    if (row.adult || row.tabKey.equals(adult)) {
                        if (!providerRows.isEmpty()) {
                            Iterator it2 = providerRows.iterator();
                            while (it2.hasNext()) {
                                ProviderRow row2 = (ProviderRow) it2.next();
                                if (!row2.adult && !row2.tabKey.equals(adult)) {
                                    return new FilterSet(0, emptySet, SetsKt.setOf(versionKey), Objects.requireNonNull(Collections.singletonMap(versionKey, normalizeTabKey(originalTab))), 4);
                                }
                            }
                        }
                        return EMPTY_RESULT;
                    }
                }
            }
        }
        int migrated = updateTabKey(sourceId, versionKey, targetTab);
        // Zero rows changed yields EMPTY_RESULT, even though the override exists and is kept.
        return migrated > 0 ? new FilterSet(migrated, emptySet, null, null, 28) : EMPTY_RESULT;
    }

    /**
     * Moves every non-adult row of a version to tabKey, clears auto_tab_key and returns the number
     * of rows changed. A row already at tabKey with NULL auto_tab_key is not touched: tab_key
     * "drama", auto_tab_key NULL and target "drama" counts 0, but the same row with auto_tab_key
     * set is rewritten and counts 1.
     */
    public final int updateTabKey(long sourceId, String versionKey, String tabKey) {
        Set set = CategoryKeys.contentTypes;
        boolean isBlank = CategoryKeys.hasReservedPrefix(tabKey);
        String tableName = this.tableName;
        String joinClause;
        if (isBlank) {
            // Skip versions that have an adult row.
            joinClause = BoxesKt.join(BoxesKt.join(" AND NOT EXISTS (SELECT 1 FROM `", tableName, "` af WHERE af.source_id = `", tableName,
                    "`.source_id AND af.version_key = `"), tableName,
                    "`.version_key AND (af.is_adult != 0 OR af.tab_key = ?))");
        } else {
            joinClause = "";
        }
        String sql = "UPDATE `" + tableName
                + "` SET tab_key = ?, auto_tab_key = NULL WHERE source_id = ? AND version_key = ? AND is_adult = 0 AND (tab_key <> ? OR auto_tab_key IS NOT NULL) AND tab_key <> ?"
                + joinClause;
        SQLiteStatementWrapper statement = database.compileStatement(sql);
        int updatedRows;
        try {
            statement.bindString(1, tabKey);
            statement.bindLong(2, sourceId);
            statement.bindString(3, versionKey);
            statement.bindString(4, tabKey);
            String adult = ADULT_TAG;
            statement.bindString(5, adult);
            // The sixth placeholder exists only inside the reserved-prefix clause, so it is bound
            // only when that clause was appended.
            if (joinClause.length() > 0) {
                statement.bindString(6, adult);
            }
            updatedRows = statement.executeUpdateDelete();
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CursorUtils.closeWithSuppressed(statement, throwable);
            }
        }
        statement.close();
        return updatedRows;
    }

    /**
     * Returns row key to version key for the given row keys within one source; keys with no
     * matching row are absent from the map.
     */
    public final HashMap queryVersionKeys(long sourceId, Collection versionKeys) {
        HashMap versionKeyMapping = new HashMap(versionKeys.size());
        ArrayList chunks = (ArrayList) CollectionUtils.chunked((Iterable) versionKeys, CHUNK_SIZE);
        for (Object chunk : chunks) {
            List chunkList = (List) chunk;
            Function1 function = element -> "?";
            // A chunk of three keys yields "?,?,?" and args [sourceId, k1, k2, k3], matching
            // source_id = ? followed by the IN list.
            String placeholders = CollectionUtils.joinToString(chunkList, ",", null, null, function, 30);
            List params = CollectionUtils.plus(ComposeUtilKt.listOfSingle(Long.valueOf(sourceId)), chunkList);
            Object[] args = params.toArray(new Object[0]);
            String sql = BoxesKt.concat("SELECT `key`, version_key FROM `", tableName, "` WHERE source_id = ? AND `key` IN (", placeholders, ")");
            Cursor cursor = database.query(sql, args);
            try {
                while (cursor.moveToNext()) {
                    versionKeyMapping.put(cursor.getString(0), cursor.getString(1));
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CursorUtils.closeWithSuppressed(cursor, throwable);
                }
            }
            cursor.close();
        }
        return versionKeyMapping;
    }
}
