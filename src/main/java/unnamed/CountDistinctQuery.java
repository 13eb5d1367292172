package unnamed;

import java.util.List;

/**
 * Runs a film or series statement whose SQL the caller built with two IN lists. The count form
 * (kinds 1, 8 and 9) binds the source id, both lists, the source fingerprint twice and a key, and
 * returns the first column of the first row as an Integer. The tab-key update form (kinds 3 and 5)
 * binds the new tab key, the source id, both lists and the source fingerprint, and returns how
 * many rows changed as an Integer.
 */
public final class CountDistinctQuery implements Invokable {
    public final String sql;
    public final boolean update;
    public final String key;
    public final long sourceId;
    public final List first;
    public final int firstCount;
    public final List second;
    public final int secondCount;
    public final byte[] sourceFp;
    public final byte kind;

    public CountDistinctQuery(String sql, long sourceId, List first, int firstCount, List second, int secondCount, byte[] sourceFp, String key, byte kind) {
        this(sql, false, key, sourceId, first, firstCount, second, secondCount, sourceFp, kind);
    }

    public CountDistinctQuery(String sql, String tabKey, long sourceId, List first, int firstCount, List second, int secondCount, byte[] sourceFp, byte kind) {
        this(sql, true, tabKey, sourceId, first, firstCount, second, secondCount, sourceFp, kind);
    }

    private CountDistinctQuery(String sql, boolean update, String key, long sourceId, List first, int firstCount, List second, int secondCount, byte[] sourceFp, byte kind) {
        this.sql = sql;
        this.update = update;
        this.key = key;
        this.sourceId = sourceId;
        this.first = first;
        this.firstCount = firstCount;
        this.second = second;
        this.secondCount = secondCount;
        this.sourceFp = sourceFp;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        Database2 database = (Database2) connection;
        DbStatement statement = database.prepare(sql);
        try {
            int index = 1;
            if (update) {
                statement.bindText(index++, key);
            }
            statement.bindLong(index++, sourceId);
            index = bindAll(statement, index, first);
            index = bindAll(statement, index, second);
            statement.bindBlob(index++, sourceFp);
            if (update) {
                statement.step();
                return ChangeCounter.changes(database);
            }
            statement.bindBlob(index++, sourceFp);
            statement.bindText(index, key);
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    private static int bindAll(DbStatement statement, int index, List values) {
        for (Object value : values) {
            if (value == null) {
                statement.bindNull(index++);
            } else {
                statement.bindText(index++, value.toString());
            }
        }
        return index;
    }
}
