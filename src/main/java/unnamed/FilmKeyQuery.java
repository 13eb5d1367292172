package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a page of chosen film keys (one per card) whose SQL FilmPageQuery built with an IN list of
 * country codes and a list of tab keys (kind 2: the tabs shown, kind 1: the tabs left out). Both
 * kinds bind the source id, each code, each tab key, the sort-by-rating flag for the three sort
 * terms, then LIMIT and OFFSET, and return the keys in order.
 */
public final class FilmKeyQuery implements Invokable {
    public final String sql;
    public final long sourceId;
    public final List codes;
    public final int codeCount;
    public final List tabKeys;
    public final int tabCount;
    public final boolean sortByRating;
    public final int limit;
    public final int offset;
    public final byte kind;

    public FilmKeyQuery(String sql, long sourceId, List codes, int codeCount, List tabKeys, int tabCount,
            boolean sortByRating, int limit, int offset, byte kind) {
        this.sql = sql;
        this.sourceId = sourceId;
        this.codes = codes;
        this.codeCount = codeCount;
        this.tabKeys = tabKeys;
        this.tabCount = tabCount;
        this.sortByRating = sortByRating;
        this.limit = limit;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (kind != 1 && kind != 2) {
            throw new IllegalStateException("no film key query of kind " + kind);
        }
        DbStatement statement = ((Database2) connection).prepare(sql);
        try {
            int index = bindCodesAndTabs(statement, sourceId, codes, codeCount, tabKeys, tabCount);
            bindPage(statement, index, sortByRating, limit, offset);
            return readKeys(statement);
        } finally {
            statement.close();
        }
    }

    /** Binds the source id, each code and each tab key; gives the index of the next parameter. */
    static int bindCodesAndTabs(DbStatement statement, long sourceId, List codes, int codeCount, List tabKeys, int tabCount) {
        statement.bindLong(1, sourceId);
        int index = 2;
        for (Object code : codes) {
            statement.bindText(index++, (String) code);
        }
        index = codeCount + 2;
        for (Object tabKey : tabKeys) {
            statement.bindText(index++, (String) tabKey);
        }
        return codeCount + tabCount + 2;
    }

    /** Binds the sort flag for the three sort terms from index on, then LIMIT and OFFSET. */
    static void bindPage(DbStatement statement, int index, boolean sortByRating, int limit, int offset) {
        for (int i = 0; i < 3; i++) {
            statement.bindBoolean(index++, sortByRating);
        }
        statement.bindLong(index++, limit);
        statement.bindLong(index, offset);
    }

    static ArrayList<String> readKeys(DbStatement statement) {
        ArrayList<String> keys = new ArrayList<>();
        while (statement.step()) {
            keys.add(statement.getText(0));
        }
        return keys;
    }
}
