/*
 * Finds groups of rows that share a title_key within one source and writes back the genre fixes
 * that PlayerTrackUtils.resolveGenres chooses for each group. findSiblingGenres either takes the
 * given title keys or scans the table for suspect groups, loads rows in chunks, groups them by
 * title key and writes each fix with one of two cached UPDATE statements. Those statements live in
 * a Session3 that the static update helpers read and fill, and they are closed once all chunks are
 * done. The call returns the touched card keys with fill and undo counts and logs a timing line.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SiblingGenreStore {

    /**
     * Returned without touching the database when no scan is asked for and no title keys are
     * given: no cards, zero fills and zero undos.
     */
    public static final GenreSyncResult EMPTY = new GenreSyncResult(EmptyMarker.EMPTY_SET, 0, 0, (byte) 6);
    /**
     * Title keys per IN query; with the source id bound first, each chunk query binds at most 500
     * arguments.
     */
    public static final short CHUNK_SIZE = 499;
    public final Database3 database;
    public final String tableName;

    public SiblingGenreStore(Database3 database, String tableName) {
        this.database = database;
        this.tableName = tableName;
    }

    /**
     * Compiles the fill UPDATE on first use and caches it in session.primary, so one
     * findSiblingGenres run compiles it at most once. The row is matched by source id and key and
     * only when is_adult = 0, so adult rows are never changed and make this return false. Returns
     * true when at least one row was updated.
     */
    public static boolean updateGenreRow(Session3 session, long sourceId, String key, Fill fill) {
        SQLiteStatementWrapper statement = (SQLiteStatementWrapper) session.primary;
        if (statement == null) {
            SiblingGenreStore siblingGenreStore = (SiblingGenreStore) session.tertiary;
            statement = siblingGenreStore.database.compileStatement(StringOps.replace(
                    "UPDATE `<t>` SET own_tab_key = ?, own_weak = ?, genre = ?, "
                            + "genre_from = ? WHERE source_id = ? AND `key` = ?"
                            + " AND is_adult = 0", "<t>", siblingGenreStore.tableName));
            session.primary = statement;
        }
        // Bindings are cleared before each reuse so no value from the previous row carries over.
        statement.clearBindings();
        statement.bindString(1, fill.getLabel());
        statement.bindLong(2, fill.ownWeak.kind);
        statement.bindLong(3, fill.genre.kind);
        statement.bindLong(4, 4L);
        statement.bindLong(5, sourceId);
        statement.bindString(6, key);
        return statement.executeUpdateDelete() > 0;
    }

    /**
     * Same pattern as updateGenreRow with its own statement cached in session.secondary: it writes
     * the undo's own tab key and resets own_weak, genre and genre_from, again only for non-adult
     * rows.
     */
    public static boolean clearGenreRow(Session3 session, long sourceId, String key,
            UndoTabKey undoTabKey) {
        SQLiteStatementWrapper statement = (SQLiteStatementWrapper) session.secondary;
        if (statement == null) {
            SiblingGenreStore siblingGenreStore = (SiblingGenreStore) session.tertiary;
            statement = siblingGenreStore.database.compileStatement(StringOps.replace(
                    "UPDATE `<t>` SET own_tab_key = ?, own_weak = 0, genre = NULL,"
                            + " genre_from = 0 WHERE source_id = ? AND"
                            + " `key` = ? AND is_adult = 0", "<t>",
                    siblingGenreStore.tableName));
            session.secondary = statement;
        }
        statement.clearBindings();
        statement.bindString(1, undoTabKey.ownTabKey);
        statement.bindLong(2, sourceId);
        statement.bindString(3, key);
        return statement.executeUpdateDelete() > 0;
    }

    /**
     * With scanAll false only titleKeys are processed; with scanAll true titleKeys is ignored and
     * replaced by every title key the scan selects. Any exception, checked ones included, is
     * rethrown unchanged.
     */
    public final GenreSyncResult findSiblingGenres(long sourceId, boolean scanAll, long[] titleKeys) {
        try {
            long[] keys = titleKeys;
            if (!scanAll && titleKeys.length == 0) {
                return EMPTY;
            }
            long startNanos = System.nanoTime();
            String table = this.tableName;
            Database3 db = this.database;
            // The scan picks a title group if any row has own_weak 2 or 3, or if it has both an
            // own_weak 0 row in 'other' or 'collections' and an own_weak 0 row with a 'genre:' tab
            // key; adult rows and null title keys are left out.
            if (scanAll) {
                Cursor cursor = db.query(StringOps.replace("SELECT title_key FROM `<t>`"
                        + " WHERE source_id = ? AND title_key IS NOT NULL "
                        + "AND is_adult = 0 GROUP BY title_key HAVING "
                        + "SUM(own_weak IN (2, 3)) > 0 OR (SUM(own_weak = 0 AND "
                        + "own_tab_key IN ('other', 'collections')) > 0 AND "
                        + "SUM(own_weak = 0 AND own_tab_key LIKE 'genre:%') > 0)",
                        "<t>", table), new Object[]{sourceId});
                try {
                    int count = cursor.getCount();
                    // The array is sized from the cursor count and trimmed if fewer rows are read;
                    // a count of 5 with 4 rows read yields a copy of length 4.
                    keys = new long[count];
                    int read = 0;
                    while (cursor.moveToNext()) {
                        keys[read] = cursor.getLong(0);
                        read++;
                    }
                    if (read != count) {
                        keys = Arrays.copyOf(keys, read);
                    }
                } catch (Throwable th) {
                    // On failure the cursor is closed via closeFinally, which receives the
                    // original error, and that error is rethrown; on success it is closed just
                    // below.
                    ResourceUtils.closeFinally(cursor, th);
                    throw th;
                }
                cursor.close();
            }
            HashSet touchedCards = new HashSet();
            HashMap rowsByTitle = new HashMap();
            // The session carries the two cached statements across all chunks; each is compiled
            // only if some fix of its kind is written.
            Session3 session = new Session3(this);
            int filled = 0;
            int undone = 0;
            try {
                // 1200 keys give three queries, with 499, 499 and 202 keys.
                Iterator chunks = CollectionUtils.chunked(new ArrayIterable(keys, (byte) 1), CHUNK_SIZE).iterator();
                while (chunks.hasNext()) {
                    List list = (List) chunks.next();
                    // The map holds only the current chunk's groups, so groups resolved in an
                    // earlier chunk are not written again.
                    rowsByTitle.clear();
                    String placeholders = CollectionUtils.joinToString(list, ",", null, null,
                            new JoinTransform((byte) 19), 30);
                    // Arguments are the source id followed by the chunk's keys, matching the
                    // leading source_id = ? and then the IN list built from placeholders.
                    Object[] args = CollectionUtils.plus(ListOps.listOf(sourceId), list).toArray(new Object[0]);
                    Cursor cursor = db.query(StringOps.replace(
                            StringOps.replace("SELECT `key`, title_key, card_key, year,"
                                    + " own_tab_key, own_weak, is_adult,"
                                    + " tab_key FROM `<t>` WHERE"
                                    + " source_id = ? AND title_key IN (?)",
                                    "<t>", table), "IN (?)", "IN (" + placeholders + ")"),
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            // Rows are grouped by title_key, each new group list starting with
                            // capacity 2. The columns key, own_tab_key, tab_key and card_key must
                            // be non-null or requireNonNull throws; a null year becomes a null
                            // Integer, and is_adult is true for any nonzero value.
                            Long titleKey = cursor.getLong(1);
                            Object rows = rowsByTitle.get(titleKey);
                            if (rows == null) {
                                rows = new ArrayList(2);
                                rowsByTitle.put(titleKey, rows);
                            }
                            ((Collection) rows).add(new SiblingRow(
                                    new TitleRow(Objects.requireNonNull(cursor.getString(0)),
                                            cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3)),
                                            Objects.requireNonNull(cursor.getString(4)),
                                            cursor.getInt(5),
                                            cursor.getInt(6) != 0,
                                            Objects.requireNonNull(cursor.getString(7))),
                                    Objects.requireNonNull(cursor.getString(2))));
                        }
                    } catch (Throwable th) {
                        ResourceUtils.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                    for (Object obj : rowsByTitle.values()) {
                        ArrayList rows = (ArrayList) obj;
                        ArrayList titleRows = new ArrayList(ListOps.collectionSizeOrDefault(rows, 10));
                        for (Object row : rows) {
                            titleRows.add(((SiblingRow) row).titleRow);
                        }
                        // resolveGenres sees only the TitleRow part of each sibling and returns
                        // fixes keyed by row key; rows without an entry are left as they are.
                        Map fixes = PlayerTrackUtils.resolveGenres(titleRows);
                        if (!fixes.isEmpty()) {
                            for (Object row : rows) {
                                SiblingRow siblingRow = (SiblingRow) row;
                                String cardKey = siblingRow.key;
                                String key = siblingRow.titleRow.key;
                                TabKey tabKey = (TabKey) fixes.get(key);
                                if (tabKey != null) {
                                    // A Fill sets the genre columns and an UndoTabKey clears them;
                                    // counters and touched cards change only when the UPDATE hit a
                                    // row, and any other TabKey kind throws.
                                    if (tabKey instanceof Fill) {
                                        if (updateGenreRow(session, sourceId, key, (Fill) tabKey)) {
                                            filled++;
                                            // touchedCards is a set, so a card updated through
                                            // several rows is listed once while filled counts
                                            // every row.
                                            touchedCards.add(cardKey);
                                        }
                                    } else if (tabKey instanceof UndoTabKey) {
                                        if (clearGenreRow(session, sourceId, key, (UndoTabKey) tabKey)) {
                                            undone++;
                                            touchedCards.add(cardKey);
                                        }
                                    } else {
                                        throw new IllegalStateError();
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // Nested finally blocks close the primary statement first and still close the
                // secondary one if closing the primary throws.
                try {
                    Closeable primary = (SQLiteStatementWrapper) session.primary;
                    if (primary != null) {
                        primary.close();
                    }
                } finally {
                    Closeable secondary = (SQLiteStatementWrapper) session.secondary;
                    if (secondary != null) {
                        secondary.close();
                    }
                }
            }
            // Integer division truncates, so 2,700,000 ns logs as ms=2.
            long elapsedMs = (System.nanoTime() - startNanos) / 1000000;
            StringBuilder sb = new StringBuilder("sibling-genre table=");
            sb.append(table);
            sb.append(" keys=");
            sb.append(keys.length);
            sb.append(" filled=");
            sb.append(filled);
            sb.append(" undone=");
            sb.append(undone);
            sb.append(" ms=");
            sb.append(elapsedMs);
            // keys= is the number of title keys processed, taken after the scan if one ran.
            Log.i("VodImport", sb.toString());
            return new GenreSyncResult(touchedCards, filled, undone, (byte) 6);
        } catch (Throwable th) {
            // Rethrows the caught throwable as is, including checked exceptions from close(),
            // without wrapping it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from Closeable.close()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
