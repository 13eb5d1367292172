package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a film list count whose SQL the caller built with two IN lists of the same country codes
 * (the films' and their categories'). Kind 1 (FilmListCountsLambda without the hidden checks)
 * binds the source id, the codes, the codes again from codeCount + 2, and maps each row
 * (list key, count, rated) to a ListCount.
 */
public final class ItemsRequest implements Invokable {
    public final String sql;
    public final long sourceId;
    public final List codes;
    public final int codeCount;
    public final byte kind;

    public ItemsRequest(String sql, long sourceId, List codes, int codeCount, byte kind) {
        this.sql = sql;
        this.sourceId = sourceId;
        this.codes = codes;
        this.codeCount = codeCount;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (kind != 1) {
            throw new IllegalStateException("no items request of kind " + kind);
        }
        DbStatement statement = ((Database2) connection).query(sql);
        try {
            statement.bindLong(1, sourceId);
            int index = 2;
            for (Object code : codes) {
                statement.bindString(index++, (String) code);
            }
            index = codeCount + 2;
            for (Object code : codes) {
                statement.bindString(index++, (String) code);
            }
            ArrayList<ListCount> result = new ArrayList<>();
            while (statement.moveToNext()) {
                result.add(new ListCount((int) statement.getLong(1), (int) statement.getLong(2), statement.getString(0)));
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
