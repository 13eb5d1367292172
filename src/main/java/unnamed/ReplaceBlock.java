package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the continue-watching film read whose SQL the caller built with one IN list of film keys.
 * Kind 5 binds the source fingerprint, the one-minute minimum position (the same 60000 ms as the
 * continue list and its cache stamp), the source id, then each key, and returns a
 * ContinueFilmRow per film.
 */
public final class ReplaceBlock implements Invokable {
    public final String sql;
    public final byte[] sourceFp;
    public final long sourceId;
    public final List keys;
    public final byte kind;

    public ReplaceBlock(String sql, byte[] sourceFp, long sourceId, List keys, byte kind) {
        this.sql = sql;
        this.sourceFp = sourceFp;
        this.sourceId = sourceId;
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (kind != 5) {
            throw new IllegalStateException("no continue-watching query of kind " + kind);
        }
        DbStatement statement = ((Database2) connection).prepare(sql);
        try {
            statement.bindBlob(1, sourceFp);
            statement.bindLong(2, 60000L);
            statement.bindLong(3, sourceId);
            int index = 4;
            for (Object key : keys) {
                statement.bindText(index++, (String) key);
            }
            ArrayList<ContinueFilmRow> rows = new ArrayList<>();
            while (statement.step()) {
                rows.add(new ContinueFilmRow(
                        statement.getLong(0),
                        statement.getText(1),
                        statement.getText(2),
                        statement.getText(3),
                        statement.getText(4),
                        statement.getText(5),
                        statement.isNull(6) ? null : (int) statement.getLong(6),
                        statement.getLong(7) != 0,
                        statement.isNull(8) ? null : statement.getLong(8),
                        statement.isNull(9) ? null : statement.getLong(9),
                        statement.isNull(10) ? null : statement.getLong(10)));
            }
            return rows;
        } finally {
            statement.close();
        }
    }
}
