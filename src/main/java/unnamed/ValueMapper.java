package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Update adapter of the DAOs that keep one: {@code kind} 5 updates a user_move row by its key
 * (the update half of the user-move upsert).
 */
public final class ValueMapper extends EntityDeleteOrUpdateAdapter<Object> {
    public final byte kind;

    public ValueMapper(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind != 5) {
            throw new IllegalStateException("no update adapter of kind " + kind);
        }
        return "UPDATE `user_move` SET `source_fp` = ?,`section` = ?,`country_code` = ?,`subject_key` = ?,`target_key` = ?,`subject_canonical` = ?,`moved_at` = ? WHERE `source_fp` = ? AND `section` = ? AND `country_code` = ? AND `subject_key` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        if (kind != 5) {
            throw new IllegalStateException("no update adapter of kind " + kind);
        }
        UserMoveEntity row = (UserMoveEntity) value;
        bindUserMove(statement, row);
        statement.bindBlob(8, row.payload);
        statement.bindText(9, row.section);
        statement.bindText(10, row.countryCode);
        statement.bindText(11, row.region);
    }

    /** Binds the seven user_move columns in table order. */
    static void bindUserMove(SQLiteStatement statement, UserMoveEntity row) {
        statement.bindBlob(1, row.payload);
        statement.bindText(2, row.section);
        statement.bindText(3, row.countryCode);
        statement.bindText(4, row.region);
        statement.bindText(5, row.city);
        Guard.bindNullableText(statement, 6, row.address);
        statement.bindLong(7, row.movedAt);
    }
}
