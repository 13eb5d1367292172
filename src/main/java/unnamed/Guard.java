/*
 * Room prepares the SQL from createQuery and then calls bind for each entity, so the one kind byte
 * fixed at construction picks both the statement and how its placeholders are filled. Only kinds
 * 0, 1, 8 and 11 are handled; any other kind throws IllegalStateException from both methods.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Insert adapter of the DAOs that keep one: {@code kind} 0 writes a user_move row (the insert
 * half of the user-move upsert), kind 1 a vod_override row (the insert half of MoveRepository's
 * upsert), kind 8 a vod_category row, kind 11 a WorkTag row unless present.
 */
public final class Guard extends EntityInsertAdapter<Object> {
    /**
     * Both switches must keep the same cases. Otherwise bind would fill the placeholders of
     * another table's statement.
     */
    public final byte kind;

    public Guard(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT INTO `user_move` (`source_fp`,`section`,`country_code`,`subject_key`,`target_key`,`subject_canonical`,`moved_at`) VALUES (?,?,?,?,?,?,?)";
            case 1:
                return "INSERT INTO `vod_override` (`source_fp`,`kind`,`key`,`tab_key`,`orig_tab_key`,`moved_at`) VALUES (?,?,?,?,?,?)";
            case 11:
                // With OR IGNORE, a tag and work spec pair that breaks a constraint is skipped
                // quietly instead of failing the insert.
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            case 8:
                // OR ABORT is SQLite's default conflict action: a conflicting row makes the
                // statement fail.
                return "INSERT OR ABORT INTO `vod_category` (`source_id`,`kind`,`provider_id`,`name`,`country_code`,`tab_key`,`is_adult`,`quality_only`,`sort_order`,`list_kind`,`list_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                throw new IllegalStateException("no insert adapter of kind " + kind);
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            case 0:
                ValueMapper.bindUserMove(statement, (UserMoveEntity) value);
                return;
            case 1:
                ValueMapper.bindVodOverride(statement, (Constants2) value);
                return;
            // The indexes 1 to 11 follow the column order of the kind 8 statement, so reordering
            // either side shifts every value after the change.
            case 8: {
                VodProviderRow row = (VodProviderRow) value;
                statement.bindLong(1, row.getSourceId());
                statement.bindText(2, row.getKind());
                statement.bindText(3, row.getProviderId());
                statement.bindText(4, row.getName());
                statement.bindText(5, row.getCountryCode());
                bindNullableText(statement, 6, row.getTabKey());
                // Booleans are stored as integers. For example, isAdult true binds 1 and false
                // binds 0.
                statement.bindLong(7, row.isAdult() ? 1L : 0L);
                statement.bindLong(8, row.getQualityOnly() ? 1L : 0L);
                statement.bindLong(9, row.getSortOrder());
                bindNullableText(statement, 10, row.getListKind());
                bindNullableText(statement, 11, row.getListKey());
                return;
            }
            case 11: {
                TagEntry entry = (TagEntry) value;
                statement.bindText(1, entry.tag);
                statement.bindText(2, entry.workSpecId);
                return;
            }
            default:
                throw new IllegalStateException("no insert adapter of kind " + kind);
        }
    }

    /**
     * A null value becomes SQL NULL, and any other value is bound as text. The nullable columns
     * tab_key, list_kind and list_key go through this.
     */
    static void bindNullableText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
