/*
 * Builds and fills the insert statements Room runs for three per-source VOD tables, with the one
 * byte given at construction steering both the SQL text and the binding, so the two always agree
 * on the table. Room's EntityInsertAdapter prepares the text from createQuery and then calls bind
 * for each entity. bind casts the entity to that table's row class, so a row of another table
 * fails with ClassCastException. Nullable text and number columns go through two helpers that bind
 * SQL NULL instead of a value. Every kind other than 0 and 1 lands in the play_position branch.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Insert adapters of the per-source VOD user-state DAOs; the kind picks the table: 0 a vod_hidden
 * row (a hidden film, series or tab; hiding it again keeps the row), 1 a vod_track_pick row and 2
 * a play_position row (both replace the stored row of the same source, kind and key).
 */
public final class VodStateInsertAdapter extends EntityInsertAdapter<Object> {
    /**
     * Both switches read this one value; a kind of 5, say, takes the default branch in each and
     * writes play_position.
     */
    public final byte kind;

    public VodStateInsertAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `vod_hidden` (`source_fp`,`kind`,`key`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `vod_track_pick` (`source_fp`,`kind`,`key`,`audio_tag`,`subtitle_tag`,`updated_at`) VALUES (?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `play_position` (`source_fp`,`kind`,`key`,`series_key`,`season`,`number`,`position_ms`,`duration_ms`,`finished`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected final void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 0: {
                // The kind column (position 2) is filled from the row's tag field.
                ChannelQuery row = (ChannelQuery) value;
                statement.bindBlob(1, row.sourceFp);
                statement.bindText(2, row.tag);
                statement.bindText(3, row.key);
                return;
            }
            case 1: {
                VodTrackPickEntity pick = (VodTrackPickEntity) value;
                // The source_fp blob comes from the entity's payload field.
                statement.bindBlob(1, pick.payload);
                statement.bindText(2, pick.kind);
                statement.bindText(3, pick.key);
                // Audio and subtitle tags may be null; text binds NULL for them rather than
                // failing.
                text(statement, 4, pick.audioTag);
                text(statement, 5, pick.subtitleTag);
                statement.bindLong(6, pick.updatedAt);
                return;
            }
            default: {
                PlayPositionEntity position = (PlayPositionEntity) value;
                statement.bindBlob(1, position.payload);
                statement.bindText(2, position.kind);
                statement.bindText(3, position.key);
                text(statement, 4, position.seriesKey);
                // Season, number and duration are boxed and may be null; number binds longValue,
                // so an Integer season of 3 is stored as 3L.
                number(statement, 5, position.season);
                number(statement, 6, position.number);
                statement.bindLong(7, position.positionMs);
                number(statement, 8, position.durationMs);
                // SQLite has no boolean column type, so finished is stored as 1 or 0.
                statement.bindLong(9, position.finished ? 1L : 0L);
                statement.bindLong(10, position.updatedAt);
                return;
            }
        }
    }

    /** Inserts every row of the list, each as {@link #insert(SQLiteConnection, Object)} would. */
    @SuppressWarnings("unchecked")
    public final void insertAll(SQLiteConnection connection, Iterable<?> rows) {
        // EntityInsertAdapter's iterable insert binds and steps the prepared statement once per
        // row; the cast only changes the element type.
        insert(connection, (Iterable<Object>) rows);
    }

    /**
     * Turns a null string into SQL NULL, since bindText takes only a value.
     */
    private static void text(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * Turns a null number into SQL NULL; longValue drops any fraction, so a Double of 2.7 would
     * bind as 2.
     */
    private static void number(SQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }
}
