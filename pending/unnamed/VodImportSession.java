/*
 * Places imported VOD rows of one table for one source on tabs. buildImportPlan reads the dirty
 * version keys in batches and groups candidate rows by version key. It then picks one dominant tab
 * per group. That tab is either written back through a shared UPDATE or reported for manual
 * handling. The UPDATE is compiled on first use, cached, and released by close; a later call
 * compiles it again.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VodImportSession implements Closeable {
    /**
     * Shared result returned when no version keys are dirty; no query runs in that case.
     */
    public static final EventLogger EMPTY_RESULT;
    /**
     * Each batch query binds the source id plus up to 499 keys, at most 500 arguments. For
     * example, 1000 keys run as batches of 499, 499 and 2.
     */
    public static final short BATCH_SIZE = 499;
    public final Database3 database;
    public final String tableName;
    /**
     * Null until getUpdateStatement first compiles it, and null again after close.
     */
    public SQLiteStatementWrapper cachedStatement;

    static {
        Alignment empty = Alignment.EMPTY;
        EMPTY_RESULT = new EventLogger(empty, empty, empty, empty, (byte) 7);
    }

    public VodImportSession(Database3 database, String tableName) {
        database.getClass();
        tableName.getClass();
        this.database = database;
        this.tableName = tableName;
    }

    public final Set loadOverrideKeys(long sourceId) {
        byte[] nonEmptyBlob = null;
        // The source's fp blob selects its overrides. A missing row, a NULL column or an empty
        // blob each give the shared empty set.
        Cursor cursor = this.database.query("SELECT fp FROM source WHERE id = ?", new Object[]{Long.valueOf(sourceId)});
        byte[] blob;
        try {
            blob = (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getBlob(0) : null;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableUtils.closeFinally(cursor, th);
            }
        }
        cursor.close();
        if (blob != null) {
            if (blob.length != 0) {
                nonEmptyBlob = blob;
            }
            if (nonEmptyBlob != null) {
                byte[] fp = nonEmptyBlob;
                Object[] objArr = {fp, this.tableName};
                // kind is matched against this session's table name, so only overrides for this
                // table are returned.
                Cursor keyCursor = this.database.query("SELECT `key` FROM vod_override WHERE source_fp = ? AND kind = ?", objArr);
                HashSet hashSet;
                try {
                    hashSet = new HashSet();
                    while (keyCursor.moveToNext()) {
                        hashSet.add(keyCursor.getString(0));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableUtils.closeFinally(keyCursor, th);
                    }
                }
                keyCursor.close();
                return hashSet;
            }
        }
        return EmptySets.EMPTY;
    }

    public final EventLogger buildImportPlan(long sourceId, HashSet dirtyVersionKeys, Set manualVersionKeys) {
        if (dirtyVersionKeys.isEmpty()) {
            return EMPTY_RESULT;
        }
        HashMap patch = new HashMap();
        HashMap cards = new HashMap();
        HashMap oneHome = new HashMap();
        HashMap preserved = new HashMap();
        // Keys are sorted and then split into batches. rowsByVersionKey keeps first-seen order, so
        // later steps walk the groups in query order.
        List versionKeys = CollectionUtils.sorted(CollectionUtils.toList(dirtyVersionKeys));
        LinkedHashMap rowsByVersionKey = new LinkedHashMap();
        List batches = CollectionUtils.chunked(versionKeys, BATCH_SIZE);
        Iterator it = batches.iterator();
        while (it.hasNext()) {
            List batch = (List) it.next();
            String inClause = CollectionUtils.joinToString(batch, ",", null, null, new Request((byte) 9), 30);
            // Arguments are bound in the order the SQL uses them: the source id first, then the
            // batch keys.
            Object[] args = CollectionUtils.plus(ComposeUtilKt.listOfSingle(Long.valueOf(sourceId)), batch).toArray(new Object[0]);
            String sql = StringHelpers.concatFiveStrings("SELECT `key`, version_key, tab_key, own_tab_key, own_weak, is_adult FROM `", this.tableName, "` WHERE source_id = ? AND version_key IN (", inClause, ") ORDER BY version_key, provider_order, `key`");
            Cursor cursor = this.database.query(sql, args);
            try {
                while (cursor.moveToNext()) {
                    int ownWeak = cursor.getInt(4);
                    String versionKey = cursor.getString(1);
                    Object list = rowsByVersionKey.get(versionKey);
                    if (list == null) {
                        // Within a version key, rows keep the query's provider_order-then-key
                        // order.
                        list = new ArrayList(2);
                        rowsByVersionKey.put(versionKey, list);
                    }
                    Collection collection = (Collection) list;
                    String key = cursor.getString(0);
                    key.getClass();
                    String tabKey = cursor.getString(2);
                    tabKey.getClass();
                    String ownTab = cursor.getString(3);
                    ownTab.getClass();
                    ResolvedTab card;
                    // An empty own_tab_key gives a tab-less card, which blocks any dominant tab
                    // for its group if the row passes the filter. An own tab name that fails to
                    // resolve falls back to HistoryTab.
                    if (ownTab.length() == 0) {
                        card = new ResolvedTab(null, false);
                    } else {
                        TabDef.Companion.getClass();
                        TabDef ownTabDef = CategoryLookup.fromString(ownTab);
                        if (ownTabDef == null) {
                            ownTabDef = HistoryTab.INSTANCE;
                        }
                        WeakLevel.Companion.getClass();
                        // A card is weak when the level looked up for own_weak has a positive
                        // value. own_weak -1 separately marks the row as weakUnset.
                        boolean weak = WeakLevels.of(ownWeak).value > 0;
                        card = new ResolvedTab(ownTabDef, weak);
                    }
                    boolean adult = cursor.getInt(5) != 0;
                    collection.add(new CandidateRow(key, tabKey, card, adult, ownWeak == -1));
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableUtils.closeFinally(cursor, th);
                }
            }
            cursor.close();
        }
        int count = 0;
        for (Map.Entry entry : (Set<Map.Entry>) rowsByVersionKey.entrySet()) {
            String versionKey2 = (String) entry.getKey();
            List<CandidateRow> rows = (List) entry.getValue();
            count++;
            rows.getClass();
            ArrayList filtered = new ArrayList();
            for (CandidateRow element : rows) {
                // Adult rows, rows with own_weak -1, rows whose tab_key is adult and rows whose
                // own tab is ExcludedTab take no part in choosing the group's tab.
                if (!element.adult && !element.weakUnset && !element.tabKey.equals("adult") && !ObjectsUtil.areEqual(element.resolved.tab, ExcludedTab.INSTANCE)) {
                    filtered.add(element);
                }
            }
            ArrayList cardEntries = new ArrayList(ComposeUtilKt.sizeOrDefault(filtered, 10));
            for (CandidateRow row : (ArrayList<CandidateRow>) filtered) {
                cardEntries.add(row.resolved);
            }
            // Lowest-ranked firm tab wins unless a weak genre tab (or only weak tabs) should take over;
            // any entry without a tab means there is no dominant tab.
            TabDef dominantTab;
            resolve: {
                if (!cardEntries.isEmpty()) {
                    Iterator entryIt = cardEntries.iterator();
                    dominantTab = null;
                    TabDef weakTab = null;
                    while (true) {
                        if (!entryIt.hasNext()) {
                            // Ties keep the earlier entry. Example: firm A at rank 3 and weak
                            // genre G at rank 5 leave A as dominant and G as the weak tab. A is
                            // not Preferred, Priority or a GenreKey, and G is a GenreKey, so G
                            // wins. With only weak tabs, the best weak tab is used.
                            if (!ObjectsUtil.areEqual(dominantTab, PreferredTab.INSTANCE) && !ObjectsUtil.areEqual(dominantTab, PriorityTab.INSTANCE) && !(dominantTab instanceof GenreKey)
                                    && (weakTab instanceof GenreKey || dominantTab == null)) {
                                dominantTab = weakTab;
                            }
                            break resolve;
                        }
                        ResolvedTab entryTab = (ResolvedTab) entryIt.next();
                        TabDef tab = entryTab.tab;
                        if (tab == null) {
                            // Leaving the loop here reaches the null assignment below, so the
                            // group ends with no dominant tab.
                            break;
                        }
                        if (entryTab.weak) {
                            if (weakTab != null && TabOrder.rankOf(tab) >= TabOrder.rankOf(weakTab)) {
                                continue;
                            }
                            weakTab = tab;
                        } else if (dominantTab == null || TabOrder.rankOf(tab) < TabOrder.rankOf(dominantTab)) {
                            dominantTab = tab;
                        }
                    }
                }
                dominantTab = null;
            }
            // A group with no dominant tab keeps its filtered rows in preserved, unless none
            // survived the filter.
            if (dominantTab == null) {
                if (!filtered.isEmpty()) {
                    preserved.put(versionKey2, filtered);
                }
            } else {
                cards.put(versionKey2, dominantTab.getKey());
                // For manual version keys nothing is written. Each filtered row's key maps to the
                // chosen tab key in oneHome.
                if (manualVersionKeys.contains(versionKey2)) {
                    int capacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(filtered, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    Map keyedRows = new LinkedHashMap(capacity);
                    for (CandidateRow row : (ArrayList<CandidateRow>) filtered) {
                        keyedRows.put(row.key, dominantTab.getKey());
                    }
                    oneHome.put(versionKey2, keyedRows);
                } else {
                    GenreKey genre = dominantTab instanceof GenreKey ? (GenreKey) dominantTab : null;
                    GenreCode code;
                    Integer genreId;
                    // A genre id comes only from a GenreKey tab that carries a genre code.
                    // Otherwise null is bound, which leaves genre alone except in the UPDATE's
                    // reset case.
                    if (genre != null && (code = genre.genre) != null) {
                        genreId = (int) code.value;
                    } else {
                        genreId = null;
                    }
                    for (CandidateRow ql : (ArrayList<CandidateRow>) filtered) {
                        // patch records only rows the UPDATE actually changed, since its WHERE
                        // clause skips rows already matching.
                        if (upsertOverride(getUpdateStatement(), sourceId, ql.key, dominantTab.getKey(), genreId)) {
                            patch.put(ql.key, dominantTab.getKey());
                        }
                    }
                }
            }
            // Outside manual keys, non-adult rows with own_weak -1 and a resolved own tab are
            // moved to that tab when tab_key differs. Again, only real changes are recorded.
            if (!manualVersionKeys.contains(versionKey2)) {
                for (CandidateRow row : rows) {
                    ResolvedTab rowCard = row.resolved;
                    String rowKey = row.key;
                    TabDef tabDef = rowCard.tab;
                    if (tabDef != null && row.weakUnset && !row.adult && !row.tabKey.equals(tabDef.getKey())) {
                        if (upsertOverride(getUpdateStatement(), sourceId, rowKey, tabDef.getKey(), null)) {
                            patch.put(rowKey, tabDef.getKey());
                        }
                    }
                }
            }
        }
        // cards counts the version keys that returned rows; rows counts the changed rows in patch.
        if (count > 0) {
            int size = patch.size();
            StringBuilder sb = new StringBuilder();
            sb.append("one-home table=");
            sb.append(this.tableName);
            sb.append(" cards=");
            sb.append(count);
            sb.append(" rows=");
            sb.append(size);
            Log.i("VodImport", sb.toString());
        }
        return new EventLogger(patch, oneHome, cards, preserved, (byte) 7);
    }

    public final boolean setOverride(long sourceId, String versionKey, String tabKey) {
        versionKey.getClass();
        tabKey.getClass();
        SQLiteStatementWrapper updateStmt = getUpdateStatement();
        TabDef.Companion.getClass();
        // A genre id is taken only when tabKey resolves to a GenreKey carrying a genre code. The
        // raw tabKey is written either way.
        TabDef tabItem = CategoryLookup.fromString(tabKey);
        Integer genreId = null;
        GenreKey genre = tabItem instanceof GenreKey ? (GenreKey) tabItem : null;
        if (genre != null) {
            GenreCode code = genre.genre;
            if (code != null) {
                genreId = (int) code.value;
            }
        }
        return upsertOverride(updateStmt, sourceId, versionKey, tabKey, genreId);
    }

    public final SQLiteStatementWrapper getUpdateStatement() {
        SQLiteStatementWrapper stmt = this.cachedStatement;
        if (stmt == null) {
            // Sets the tab and clears auto_tab_key. A non-null ?2 sets genre and sets genre_from
            // to 4 unless own_tab_key equals ?1. A null ?2 keeps genre, except rows with
            // genre_from 4 and own tab other or collections, which get genre NULL and genre_from
            // 0. Adult rows are excluded, and rows whose tab, auto_tab_key and genre already match
            // are skipped.
            String resolvedSql = StringOps.replace("UPDATE `<t>` SET tab_key = ?1, auto_tab_key = NULL, genre = CASE WHEN ?2 IS NOT NULL THEN ?2 WHEN ?2 IS NULL AND genre_from = 4 AND own_tab_key IN ('other', 'collections') THEN NULL ELSE genre END, genre_from = CASE WHEN ?2 IS NULL AND genre_from = 4 AND own_tab_key IN ('other', 'collections') THEN 0 WHEN ?2 IS NULL OR own_tab_key = ?1 THEN genre_from ELSE 4 END WHERE source_id = ?3 AND `key` = ?4 AND is_adult = 0 AND (tab_key <> ?1 OR auto_tab_key IS NOT NULL OR (?2 IS NOT NULL AND (genre IS NULL OR genre <> ?2)) OR (?2 IS NULL AND genre_from = 4 AND own_tab_key IN ('other', 'collections')))", "<t>", this.tableName);
            SQLiteStatementWrapper compiled = this.database.compileStatement(resolvedSql);
            this.cachedStatement = compiled;
            stmt = compiled;
        }
        return stmt;
    }

    public static boolean upsertOverride(SQLiteStatementWrapper statement, long sourceId, String versionKey, String tabKey, Integer genre) {
        // Bindings are cleared because the statement is shared across calls. The fourth argument
        // binds the row's key column, and the method returns true only when a row changed.
        statement.clearBindings();
        statement.bindString(1, tabKey);
        if (genre == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, genre.intValue());
        }
        statement.bindLong(3, sourceId);
        statement.bindString(4, versionKey);
        return statement.executeUpdateDelete() > 0;
    }

    @Override
    public final void close() {
        try {
            SQLiteStatementWrapper closeable = this.cachedStatement;
            if (closeable != null) {
                // Nulling the field lets a later getUpdateStatement compile a fresh statement.
                closeable.close();
            }
            this.cachedStatement = null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
