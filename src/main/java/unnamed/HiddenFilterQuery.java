package unnamed;

import java.util.List;

/**
 * Runs a film count whose SQL the caller built with one IN list of country codes and three
 * source-fingerprint checks (hidden versions, hidden adult tabs, hidden countries). Kind 3 binds
 * the source id, the all-countries flag as 1, each code, then the fingerprint three times, and
 * returns the first column of the first row as a Long.
 */
public final class HiddenFilterQuery implements Invokable {
    public final String sql;
    public final long sourceId;
    public final List codes;
    public final int codeCount;
    public final byte[] sourceFp;
    public final byte kind;

    public HiddenFilterQuery(String sql, long sourceId, List codes, int codeCount, byte[] sourceFp, byte kind) {
        this.sql = sql;
        this.sourceId = sourceId;
        this.codes = codes;
        this.codeCount = codeCount;
        this.sourceFp = sourceFp;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (kind != 3) {
            throw new IllegalStateException("no hidden-filter query of kind " + kind);
        }
        DbStatement statement = ((Database2) connection).prepare(sql);
        try {
            statement.bindLong(1, sourceId);
            // The same all-countries flag as the unfiltered count binds.
            statement.bindLong(2, 1L);
            int index = 3;
            for (Object code : codes) {
                statement.bindText(index++, (String) code);
            }
            statement.bindBlob(codeCount + 3, sourceFp);
            statement.bindBlob(codeCount + 4, sourceFp);
            statement.bindBlob(codeCount + 5, sourceFp);
            return statement.step() ? statement.getLong(0) : 0L;
        } finally {
            statement.close();
        }
    }
}
