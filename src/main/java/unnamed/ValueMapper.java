/*
 * Builds and binds single-row UPDATE statements for four tables, chosen by kind. createQuery and
 * bind switch on the same kind. bind fills the SET columns first, then the WHERE key columns, in
 * the order the query lists them. Kind 5 breaks out of both switches to the user_move code that
 * follows, and any other kind throws IllegalStateException in both. The static binders write the
 * vod_override and user_move columns in table order; bind reuses bindUserMove.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Update adapter of the DAOs that keep one, each updating a row by its key: {@code kind} 2 a
 * watch_event row, kind 3 a channel_stat row (the update half of the channel-score upsert), kind 4
 * a channel_override row (the update half of CountryResolver's override upsert), kind 5 a user_move
 * row (the update half of the user-move upsert). The vod_override update is VodOverrideUpdateAdapter.
 */
public final class ValueMapper extends EntityDeleteOrUpdateAdapter<Object> {
    /**
     * Fixed at construction, it must match the row type later passed to bind, or the cast there
     * throws ClassCastException.
     */
    public final byte kind;

    public ValueMapper(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Case 5 only breaks, so the user_move query below the switch is its result.
        switch (kind) {
            case 2:
                // Both the SET and the WHERE use id, so the row keeps its id. A null id binds NULL
                // in the WHERE, and `id = NULL` matches no row.
                return "UPDATE OR ABORT `watch_event` SET `id` = ?,`channel_key` = ?,`started_at` = ?,`minutes` = ?,`source_fp` = ? WHERE `id` = ?";
            case 3:
                return "UPDATE `channel_stat` SET `channel_key` = ?,`score` = ?,`last_watched` = ?,`source_fp` = ? WHERE `source_fp` = ? AND `channel_key` = ?";
            case 4:
                return "UPDATE `channel_override` SET `channel_key` = ?,`country_code` = ?,`category_name` = ?,`moved_at` = ?,`orig_country_code` = ?,`orig_category_name` = ?,`orig_canonical` = ?,`source_fp` = ? WHERE `source_fp` = ? AND `channel_key` = ?";
            case 5:
                break;
            default:
                throw new IllegalStateException("no update adapter of kind " + kind);
        }
        return "UPDATE `user_move` SET `source_fp` = ?,`section` = ?,`country_code` = ?,`subject_key` = ?,`target_key` = ?,`subject_canonical` = ?,`moved_at` = ? WHERE `source_fp` = ? AND `section` = ? AND `country_code` = ? AND `subject_key` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            // Parameters 1–5 are the SET columns and 6 is the WHERE id, both bound from the same
            // getId().
            case 2: {
                WatchEventEntity event = (WatchEventEntity) value;
                bindNullableLong(statement, 1, event.getId());
                statement.bindText(2, event.getChannelKey());
                statement.bindLong(3, event.startedAt);
                statement.bindDouble(4, event.getMinutes());
                statement.bindBlob(5, event.data);
                bindNullableLong(statement, 6, event.getId());
                return;
            }
            // The WHERE key is source_fp plus channel_key, bound again from the same row. The key
            // columns are therefore rewritten with their own values, and a changed key cannot be
            // applied here.
            case 3: {
                ChannelScore score = (ChannelScore) value;
                statement.bindText(1, score.getChannelKey());
                statement.bindDouble(2, score.getScore());
                bindNullableLong(statement, 3, score.getLastWatched());
                statement.bindBlob(4, score.getSourceFp());
                statement.bindBlob(5, score.getSourceFp());
                statement.bindText(6, score.getChannelKey());
                return;
            }
            // Ten parameters: eight SET columns, then source_fp and channel_key for the WHERE.
            case 4: {
                CategoryMove move = (CategoryMove) value;
                statement.bindText(1, move.getChannelKey());
                statement.bindText(2, move.getCountryCode());
                statement.bindText(3, move.getCategoryName());
                statement.bindLong(4, move.getMovedAt());
                statement.bindText(5, move.getOrigCountryCode());
                statement.bindText(6, move.getOrigCategoryName());
                Guard.bindNullableText(statement, 7, move.getOrigCanonical());
                statement.bindBlob(8, move.getSourceFp());
                statement.bindBlob(9, move.getSourceFp());
                statement.bindText(10, move.getChannelKey());
                return;
            }
            case 5:
                break;
            default:
                throw new IllegalStateException("no update adapter of kind " + kind);
        }
        // bindUserMove fills 1–7. Parameters 8–11 bind payload, section, countryCode and region
        // again as the WHERE key source_fp, section, country_code and subject_key. The field names
        // differ from the columns: payload is source_fp and region is subject_key.
        UserMoveEntity row = (UserMoveEntity) value;
        bindUserMove(statement, row);
        statement.bindBlob(8, row.payload);
        statement.bindText(9, row.section);
        statement.bindText(10, row.countryCode);
        statement.bindText(11, row.region);
    }

    /**
     * A null Long binds SQL NULL instead of being unboxed, which would throw.
     */
    private static void bindNullableLong(SQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /** Binds the six vod_override columns in table order. */
    static void bindVodOverride(SQLiteStatement statement, Constants2 row) {
        statement.bindBlob(1, row.getSourceFp());
        statement.bindText(2, row.getKind());
        statement.bindText(3, row.getKey());
        statement.bindText(4, row.getTabKey());
        statement.bindText(5, row.getOrigTabKey());
        statement.bindLong(6, row.getMovedAt());
    }

    /** Binds the seven user_move columns in table order. */
    static void bindUserMove(SQLiteStatement statement, UserMoveEntity row) {
        // Field-to-column order: payload→source_fp, section, countryCode→country_code,
        // region→subject_key, city→target_key, address→subject_canonical (nullable),
        // movedAt→moved_at.
        statement.bindBlob(1, row.payload);
        statement.bindText(2, row.section);
        statement.bindText(3, row.countryCode);
        statement.bindText(4, row.region);
        statement.bindText(5, row.city);
        Guard.bindNullableText(statement, 6, row.address);
        statement.bindLong(7, row.movedAt);
    }
}
