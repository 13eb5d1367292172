package unnamed;

import java.util.List;

/**
 * {@link FilmKeyQuery} kind 1 with the vod_hidden checks (kind 3): after the tab keys it binds the
 * source fingerprint (hidden films), the fingerprint again and the source key (hidden tabs, stored
 * as sourceKey:tab_key), then the sort flag three times, LIMIT and OFFSET.
 */
public final class HiddenFilmKeyQuery implements Invokable {
    public final String sql;
    public final long sourceId;
    public final List codes;
    public final int codeCount;
    public final List tabKeys;
    public final int tabCount;
    public final byte[] sourceFp;
    public final String sourceKey;
    public final boolean sortByRating;
    public final int limit;
    public final int offset;
    public final byte kind;

    public HiddenFilmKeyQuery(String sql, long sourceId, List codes, int codeCount, List tabKeys, int tabCount,
            byte[] sourceFp, String sourceKey, boolean sortByRating, int limit, int offset, byte kind) {
        this.sql = sql;
        this.sourceId = sourceId;
        this.codes = codes;
        this.codeCount = codeCount;
        this.tabKeys = tabKeys;
        this.tabCount = tabCount;
        this.sourceFp = sourceFp;
        this.sourceKey = sourceKey;
        this.sortByRating = sortByRating;
        this.limit = limit;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (kind != 3) {
            throw new IllegalStateException("no hidden film key query of kind " + kind);
        }
        DbStatement statement = ((Database2) connection).prepare(sql);
        try {
            int index = FilmKeyQuery.bindCodesAndTabs(statement, sourceId, codes, codeCount, tabKeys, tabCount);
            statement.bindBlob(index++, sourceFp);
            statement.bindBlob(index++, sourceFp);
            statement.bindText(index++, sourceKey);
            FilmKeyQuery.bindPage(statement, index, sortByRating, limit, offset);
            return FilmKeyQuery.readKeys(statement);
        } finally {
            statement.close();
        }
    }
}
