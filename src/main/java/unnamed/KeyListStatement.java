package unnamed;

import java.util.List;

/**
 * A database block that runs one statement with a source fingerprint bound first and a list of keys after it
 * (CoroutineBody kind 3's delete of a series' episode positions hands it as StatementBinder, kind 15, a name that
 * means other binders elsewhere; the class was lost, written from that call). Kind 15 is the only kind named.
 */
public final class KeyListStatement implements Invokable {
    public final String sql;
    public final byte[] sourceFp;
    public final List keys;
    public final byte kind;

    public KeyListStatement(String sql, byte[] sourceFp, List keys, byte kind) {
        this.sql = sql;
        this.sourceFp = sourceFp;
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (this.kind != 15) {
            throw new IllegalStateException("KeyListStatement kind " + this.kind + " is not built");
        }
        DbStatement statement = ((Database2) connection).prepare(this.sql);
        try {
            statement.bindBlob(1, this.sourceFp);
            int index = 2;
            for (Object key : this.keys) {
                statement.bindString(index++, (String) key);
            }
            statement.moveToNext();
            return UnitValue.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
