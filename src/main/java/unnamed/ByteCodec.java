/*
 * Room insert adapter for the hidden table: createQuery gives the statement for kind 0, and bind
 * fills its three placeholders in order from a HiddenEntity's kind, key and payload.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/** Insert adapter of the hidden-entries DAO: {@code kind} 0 hides one entry, skipping one already hidden. */
public final class ByteCodec extends EntityInsertAdapter<Object> {
    public final byte kind;

    public ByteCodec(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind != 0) {
            throw new IllegalStateException("no insert adapter of kind " + kind);
        }
        // Under INSERT OR IGNORE, a row whose insert would break a uniqueness constraint is
        // dropped without an error.
        return "INSERT OR IGNORE INTO `hidden` (`kind`,`key`,`source_fp`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        // Any value other than a HiddenEntity fails here with a ClassCastException.
        HiddenEntity hidden = (HiddenEntity) value;
        statement.bindText(1, hidden.getKind());
        statement.bindText(2, hidden.getKey());
        statement.bindBlob(3, hidden.getPayload());
    }
}
