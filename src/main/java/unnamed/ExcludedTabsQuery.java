package unnamed;

import java.util.List;

/**
 * Runs a film count whose SQL the caller built with an IN list of country codes and a NOT IN
 * list of tab keys. Kinds 0 and 2 bind the source id, each code, then each tab key, and returns the
 * first column of the first row as an Integer (0 with no row).
 */
public final class ExcludedTabsQuery implements Invokable {
    public final String sql;
    public final long sourceId;
    public final List codes;
    public final int codeCount;
    public final List tabKeys;
    public final byte kind;

    public ExcludedTabsQuery(String sql, long sourceId, List codes, int codeCount, List tabKeys, byte kind) {
        this.sql = sql;
        this.sourceId = sourceId;
        this.codes = codes;
        this.codeCount = codeCount;
        this.tabKeys = tabKeys;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (kind != 0 && kind != 2) {
            throw new IllegalStateException("no excluded-tabs query of kind " + kind);
        }
        DbStatement statement = ((Database2) connection).prepare(sql);
        try {
            statement.bindLong(1, sourceId);
            int index = 2;
            for (Object code : codes) {
                statement.bindText(index++, (String) code);
            }
            index = codeCount + 2;
            for (Object tabKey : tabKeys) {
                statement.bindText(index++, (String) tabKey);
            }
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }
}
