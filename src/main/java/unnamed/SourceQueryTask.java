/*
 * Runs one of thirty branches chosen by the type byte, each keyed by sourceId. Most branches
 * prepare a single SQL statement on a Database2, bind sourceId to every placeholder, step it once
 * or in a loop, and close it in finally. Two branches instead build a drawing result or a
 * semantics entry. Reads map rows into lists, single values or wrapped blobs, while writes return
 * UnitValue.INSTANCE or the change count from ChangeCounter. The object holds only its two final
 * fields, so one instance can be invoked repeatedly with fresh arguments.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import java.util.ArrayList;

public final class SourceQueryTask implements Invokable {
    // Selects which operation runQuery performs.
    public final byte type;
    /**
     * Serves as the source row key bound into every SQL branch, as the value handed to
     * ColorCallback in case 0, and as the handle position in case 16.
     */
    public final long sourceId;

    public SourceQueryTask(long sourceId, StreamDao streamDao, byte type) {
        this.type = type;
        this.sourceId = sourceId;
    }

    public SourceQueryTask(long sourceId, byte type) {
        this.type = type;
        this.sourceId = sourceId;
    }

    /**
     * The argument's runtime type must match the chosen operation: CacheDrawScope for 0, Builder2 for
     * 16, and Database2 for every other value. A mismatch throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // Each cast happens inside its case, so a wrong argument fails only after a branch is
        // chosen; any byte outside 0 to 28, negatives included, reaches the default film delete.
        switch (this.type) {
            case 0: {
                CacheDrawScope scope = (CacheDrawScope) obj;
                // Reads the upper 32 bits of the packed size as float bits and halves them; upper
                // bits encoding 40.0f give halfWidth 20.0f, which goes to both CircleDrawer and
                // createHandleImage.
                float halfWidth = Float.intBitsToFloat((int) (CircleDrawer.packedSize(scope) >> 32)) / 2.0f;
                // Nothing is drawn here; onDrawWithContent returns a result built around a
                // CircleDrawer whose ColorCallback carries sourceId and the value 5.
                return scope.onDrawWithContent(new CircleDrawer(halfWidth, AndroidSelectionHandles_androidKt.createHandleImage(scope, halfWidth), new ColorCallback(sourceId, 5), (byte) 0));
            }
            case 1: {
                Database2 db = (Database2) obj;
                // One CountryCount per distinct country_code of this source's channels, so a
                // source with no channels yields an empty list.
                DbStatement statement = db.prepare("SELECT country_code AS code, COUNT(*) AS count FROM channel WHERE source_id = ? GROUP BY country_code");
                // The try covers binding and reading so the statement is closed even when bindLong
                // or a getter throws; every SQL branch below follows this pattern.
                try {
                    // Parameter positions are 1-based, while the getters below use 0-based column
                    // indexes.
                    statement.bindLong(1, sourceId);
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        // The count arrives as a long and is narrowed with an int cast.
                        rows.add(new CountryCount(statement.getString(0), (int) statement.getLong(1)));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                Database2 db = (Database2) obj;
                // Takes the first non-null catchup_source_enc by ascending stream id, giving a
                // stable pick when many streams share the source.
                DbStatement statement = db.prepare("SELECT catchup_source_enc FROM stream WHERE source_id = ? AND catchup_source_enc IS NOT NULL ORDER BY id ASC LIMIT 1");
                try {
                    statement.bindLong(1, sourceId);
                    byte[] blob = null;
                    if (statement.moveToNext()) {
                        // The SQL already excludes NULL, but this check keeps blob null instead of
                        // calling getBlob on a null column.
                        if (!statement.isNull(0)) {
                            blob = statement.getBlob(0);
                        }
                        // A found row returns the wrapped bytes; no matching row returns plain
                        // null without calling wrapBytes.
                        return Backoff.wrapBytes(blob);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                Database2 db = (Database2) obj;
                // The uhd_demoted != 0 filter limits the write to rows that actually change;
                // stepping once with moveToNext runs the UPDATE.
                DbStatement statement = db.prepare("UPDATE channel SET uhd_demoted = 0 WHERE source_id = ? AND uhd_demoted != 0");
                try {
                    statement.bindLong(1, sourceId);
                    // The step's return value is ignored because an UPDATE yields no rows.
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                Database2 db = (Database2) obj;
                // Same first-row lookup as case 2, on referrer_enc.
                DbStatement statement = db.prepare("SELECT referrer_enc FROM stream WHERE source_id = ? AND referrer_enc IS NOT NULL ORDER BY id ASC LIMIT 1");
                try {
                    statement.bindLong(1, sourceId);
                    byte[] blob = null;
                    if (statement.moveToNext()) {
                        if (!statement.isNull(0)) {
                            blob = statement.getBlob(0);
                        }
                        return Backoff.wrapBytes(blob);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                Database2 db = (Database2) obj;
                // Removes this source's country rows whose code no channel of the same source
                // still uses; both placeholders take sourceId so the subquery stays within this
                // source.
                DbStatement statement = db.prepare("DELETE FROM country WHERE source_id = ? AND code NOT IN (SELECT DISTINCT country_code FROM channel WHERE source_id = ?)");
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.moveToNext();
                    // changedRows runs after the step and before close, so it reports on this
                    // DELETE; case 14 runs the identical statement.
                    return ChangeCounter.changedRows(db);
                } finally {
                    statement.close();
                }
            }
            case 6: {
                Database2 db = (Database2) obj;
                // Rows need a non-null catchup_mode and positive catchup_days; channel_key a with
                // streams of 3 and 7 days gives one ChannelCatchup for a with 7.
                DbStatement statement = db.prepare("SELECT channel_key, MAX(catchup_days) AS max_days FROM stream WHERE source_id = ? AND catchup_mode IS NOT NULL AND catchup_days > 0 GROUP BY channel_key");
                try {
                    statement.bindLong(1, sourceId);
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        rows.add(new ChannelCatchup(statement.getString(0), (int) statement.getLong(1)));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                Database2 db = (Database2) obj;
                // Same first-row lookup as case 2, on url_enc.
                DbStatement statement = db.prepare("SELECT url_enc FROM stream WHERE source_id = ? AND url_enc IS NOT NULL ORDER BY id ASC LIMIT 1");
                try {
                    statement.bindLong(1, sourceId);
                    byte[] blob = null;
                    if (statement.moveToNext()) {
                        if (!statement.isNull(0)) {
                            blob = statement.getBlob(0);
                        }
                        return Backoff.wrapBytes(blob);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                Database2 db = (Database2) obj;
                // Backticks quote the column name key; every channel key of the source is listed,
                // duplicates kept.
                DbStatement statement = db.prepare("SELECT `key` FROM channel WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        rows.add(statement.getString(0));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                Database2 db = (Database2) obj;
                // Deletes this source's categories that no channel of the source references and
                // returns the removed count, exactly as case 12 does.
                DbStatement statement = db.prepare("DELETE FROM category WHERE source_id = ? AND id NOT IN (SELECT DISTINCT category_id FROM channel WHERE source_id = ?)");
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.moveToNext();
                    return ChangeCounter.changedRows(db);
                } finally {
                    statement.close();
                }
            }
            case 10: {
                Database2 db = (Database2) obj;
                // SELECT * has no fixed column order, so each index is looked up by name once
                // before the loop rather than per row.
                DbStatement statement = db.prepare("SELECT * FROM category WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    int idIndex = CommonUtils2.getColumnIndexOrThrow(statement, "id");
                    int sourceIdIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_id");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int canonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "canonical");
                    int nameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "name");
                    int sortOrderIndex = CommonUtils2.getColumnIndexOrThrow(statement, "sort_order");
                    int isAdultIndex = CommonUtils2.getColumnIndexOrThrow(statement, "is_adult");
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        // id and canonical may be NULL and become null; other columns are read
                        // directly, sort_order is narrowed to int, and any nonzero is_adult
                        // becomes true.
                        rows.add(new CategoryRow(statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex)), statement.getLong(sourceIdIndex), statement.getString(countryCodeIndex), statement.isNull(canonicalIndex) ? null : statement.getString(canonicalIndex), statement.getString(nameIndex), (int) statement.getLong(sortOrderIndex), ((int) statement.getLong(isAdultIndex)) != 0));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                Database2 db = (Database2) obj;
                // Like case 1 but skips adult channels, so counts can be lower and countries
                // holding only adult channels drop out.
                DbStatement statement = db.prepare("SELECT country_code AS code, COUNT(*) AS count FROM channel WHERE source_id = ? AND is_adult = 0 GROUP BY country_code");
                try {
                    statement.bindLong(1, sourceId);
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        rows.add(new CountryCount(statement.getString(0), (int) statement.getLong(1)));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 12: {
                Database2 db = (Database2) obj;
                DbStatement statement = db.prepare("DELETE FROM category WHERE source_id = ? AND id NOT IN (SELECT DISTINCT category_id FROM channel WHERE source_id = ?)");
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.moveToNext();
                    return ChangeCounter.changedRows(db);
                } finally {
                    statement.close();
                }
            }
            case 13: {
                Database2 db = (Database2) obj;
                // Matches the source row by its own id, not by source_id; returns the raw fp bytes
                // unwrapped, or null when the row is missing or fp is NULL.
                DbStatement statement = db.prepare("SELECT fp FROM source WHERE id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    byte[] blob = null;
                    if (statement.moveToNext()) {
                        if (!statement.isNull(0)) {
                            blob = statement.getBlob(0);
                        }
                        return blob;
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 14: {
                Database2 db = (Database2) obj;
                DbStatement statement = db.prepare("DELETE FROM country WHERE source_id = ? AND code NOT IN (SELECT DISTINCT country_code FROM channel WHERE source_id = ?)");
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.moveToNext();
                    return ChangeCounter.changedRows(db);
                } finally {
                    statement.close();
                }
            }
            case 15: {
                Database2 db = (Database2) obj;
                // Recomputes channel_count for each country of the source from live channel rows;
                // a country with no matching channel gets 0 from the correlated COUNT.
                DbStatement statement = db.prepare("UPDATE country SET channel_count = (SELECT COUNT(*) FROM channel WHERE channel.source_id = ? AND channel.country_code = country.code) WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 16: {
                // Not a database branch: it sets the selection handle semantics entry on the
                // receiver.
                Builder2 receiver = (Builder2) obj;
                SemanticsPropertyKey key = SelectionHandlesKt.getSelectionHandleInfoKey();
                SelectionHandleAnchor anchor = SelectionHandleAnchor.Middle;
                long position = sourceId;
                // sourceId is passed as the handle position, with a cursor handle and a Middle
                // anchor; the final true is forwarded unchanged to handleInfo.
                receiver.set(key, CircleDrawer.handleInfo(Handle.Cursor, position, anchor, true));
                return UnitValue.INSTANCE;
            }
            case 17: {
                Database2 db = (Database2) obj;
                DbStatement statement = db.prepare("SELECT COUNT(*) FROM country WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    // COUNT(*) without GROUP BY yields one row, so the 0 fallback applies only if
                    // stepping returns false; the result is boxed as an Integer.
                    return statement.moveToNext() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                Database2 db = (Database2) obj;
                // Rows come back ordered by name, with code breaking ties.
                DbStatement statement = db.prepare("SELECT * FROM country WHERE source_id = ? ORDER BY name, code");
                try {
                    statement.bindLong(1, sourceId);
                    int sourceIdIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_id");
                    int codeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "code");
                    int nameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "name");
                    int isRegionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "is_region");
                    int channelCountIndex = CommonUtils2.getColumnIndexOrThrow(statement, "channel_count");
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        long countrySourceId = statement.getLong(sourceIdIndex);
                        String code = statement.getString(codeIndex);
                        String name = statement.getString(nameIndex);
                        boolean isRegion = ((int) statement.getLong(isRegionIndex)) != 0;
                        // CountryEntity takes channel_count as its first argument, ahead of
                        // sourceId, code, name and isRegion.
                        rows.add(new CountryEntity((int) statement.getLong(channelCountIndex), countrySourceId, code, name, isRegion));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 19: {
                Database2 db = (Database2) obj;
                // Orders countries by channel count descending, ties by code; with US 5, DE 5 and
                // FR 2 the list is DE, US, FR.
                DbStatement statement = db.prepare("SELECT country_code FROM channel WHERE source_id = ? GROUP BY country_code ORDER BY COUNT(*) DESC, country_code");
                try {
                    statement.bindLong(1, sourceId);
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        rows.add(statement.getString(0));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 20: {
                Database2 db = (Database2) obj;
                // Lists each channel key that has programme rows for this source once.
                DbStatement statement = db.prepare("SELECT DISTINCT channel_key FROM programme WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        rows.add(statement.getString(0));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 21: {
                Database2 db = (Database2) obj;
                // Counts the source's channels with at least one programme on the same source and
                // key; EXISTS counts each channel once however many programmes it has.
                DbStatement statement = db.prepare("SELECT COUNT(*) FROM channel c WHERE c.source_id = ? AND EXISTS (SELECT 1 FROM programme p WHERE p.source_id = c.source_id AND p.channel_key = c.`key`)");
                try {
                    statement.bindLong(1, sourceId);
                    return statement.moveToNext() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                Database2 db = (Database2) obj;
                // Adds the same constant to start_utc of every programme row of the source with no
                // other filter, so running it twice adds it twice.
                DbStatement statement = db.prepare("UPDATE programme SET start_utc = start_utc + 4611686018427387904 WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 23: {
                Database2 db = (Database2) obj;
                // Acts on every source except sourceId: clears all three guide columns where
                // has_guide is 1, at least one column is set, and the source has no programme
                // rows. Another source with has_guide 1, guide_last_attempt_at set and no
                // programmes is reset; the source with id sourceId is left untouched.
                DbStatement statement = db.prepare("UPDATE source SET guide_last_attempt_at = NULL, guide_last_attempt_early = NULL, guide_median_stop_before = NULL WHERE id != ? AND has_guide = 1 AND (guide_last_attempt_at IS NOT NULL OR guide_last_attempt_early IS NOT NULL OR guide_median_stop_before IS NOT NULL) AND NOT EXISTS (SELECT 1 FROM programme WHERE programme.source_id = source.id)");
                try {
                    statement.bindLong(1, sourceId);
                    statement.moveToNext();
                    // Returns how many sources were reset.
                    return ChangeCounter.changedRows(db);
                } finally {
                    statement.close();
                }
            }
            case 24: {
                Database2 db = (Database2) obj;
                // The same id is bound to all three placeholders; the query yields 1 if the source
                // has any vod_category, film or series row.
                DbStatement statement = db.prepare("SELECT EXISTS(SELECT 1 FROM vod_category WHERE source_id = ?) OR EXISTS(SELECT 1 FROM film WHERE source_id = ?) OR EXISTS(SELECT 1 FROM series WHERE source_id = ?)");
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.bindLong(3, sourceId);
                    // Returns Boolean false when no row comes back or the value is 0.
                    return statement.moveToNext() && ((int) statement.getLong(0)) != 0;
                } finally {
                    statement.close();
                }
            }
            // The branches from here on are deletes; each returns UnitValue.INSTANCE except case
            // 28, which reports its change count.
            case 25: {
                Database2 db = (Database2) obj;
                DbStatement statement = db.prepare("DELETE FROM vod_category WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 26: {
                Database2 db = (Database2) obj;
                DbStatement statement = db.prepare("DELETE FROM channel WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 27: {
                Database2 db = (Database2) obj;
                DbStatement statement = db.prepare("DELETE FROM play_memory WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 28: {
                Database2 db = (Database2) obj;
                // Deletes the source row itself by id; the change count is 0 when no source has
                // that id.
                DbStatement statement = db.prepare("DELETE FROM source WHERE id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.moveToNext();
                    return ChangeCounter.changedRows(db);
                } finally {
                    statement.close();
                }
            }
            // Reached by every type not matched above, including 29 and negative bytes: deletes
            // all film rows of the source.
            default: {
                Database2 db = (Database2) obj;
                DbStatement statement = db.prepare("DELETE FROM film WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
