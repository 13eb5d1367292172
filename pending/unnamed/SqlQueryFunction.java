package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the captured arguments for one of two deferred actions, chosen by kind: 0 builds a
 * CachedQueryTask, 1 runs a parameterised query against a Database.
 */
public final class SqlQueryFunction implements Invokable {
    public final byte kind;
    public final Object target;
    public final long time;
    public final String sql;
    public final Serializable extra;
    public final int limit;
    public final int offset;
    public final boolean flag;

    /**
     * Builds the query variant (kind 1). preposition must equal the number of entries in queries,
     * and serialization the number in modifiers, because they fix where each block of bind slots
     * starts.
     */
    public SqlQueryFunction(String sql, long time, List queries, int preposition, ArrayList modifiers, int serialization, boolean returnType) {
        this.kind = (byte) 1;
        this.sql = sql;
        this.time = time;
        this.target = queries;
        this.limit = preposition;
        this.extra = modifiers;
        this.offset = serialization;
        this.flag = returnType;
    }

    /**
     * Builds the task variant (kind 0). Every value is passed unchanged to CachedQueryTask,
     * together with the Boolean given to apply.
     */
    public SqlQueryFunction(int i, int preposition, long time, CacheService clearLine, String text, String message, boolean delay) {
        this.kind = 0;
        this.target = clearLine;
        this.time = time;
        this.sql = text;
        this.extra = message;
        this.limit = i;
        this.offset = preposition;
        this.flag = delay;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any kind other than 0 takes the query path.
        switch (this.kind) {
            case 0:
                CacheService clearLine2 = (CacheService) this.target;
                String nextCols = (String) this.extra;
                // For kind 0 the argument must be a Boolean; anything else fails the cast.
                boolean complete = ((Boolean) arg).booleanValue();
                CachedQueryTask task = new CachedQueryTask(clearLine2, this.time, this.sql, nextCols, this.limit, this.offset, this.flag, complete);
                return task;
            default:
                long min = this.time;
                List queries = (List) this.target;
                int preposition2 = this.limit;
                ArrayList modifiers2 = (ArrayList) this.extra;
                int serialization2 = this.offset;
                int returnType2 = this.flag ? 1 : 0;
                Database db = (Database) arg;
                // Slot layout: time at 1, then the queries, then modifiers twice, then the flag.
                // For example, with limit 3 and offset 2: time at 1, queries at 2..4, modifiers at
                // 5..6 and 7..8, flag at 9.
                SqlStatement rawQuery = db.prepare(this.sql);
                try {
                    rawQuery.bindLong(1, min);
                    int i = 2;
                    for (Object query2 : queries) {
                        rawQuery.bindString(i, (String) query2);
                        i++;
                    }
                    // The start comes from limit, not from how many queries were actually bound,
                    // so a size mismatch shifts or overlaps the slots.
                    int firstStart = preposition2 + 2;
                    int j = firstStart;
                    for (Object modifier : modifiers2) {
                        rawQuery.bindString(j, (String) modifier);
                        j++;
                    }
                    // the same list is bound a second time, right after the first block
                    int secondStart = firstStart + serialization2;
                    int k = secondStart;
                    for (Object exclusion : modifiers2) {
                        rawQuery.bindString(k, (String) exclusion);
                        k++;
                    }
                    // The flag is bound as 1 or 0.
                    rawQuery.bindLong(secondStart + serialization2, returnType2);
                    ArrayList rows = new ArrayList();
                    // Result columns are read by position: 0 title, 1 description, 2 start time.
                    // Rows keep cursor order.
                    while (rawQuery.moveToNext()) {
                        String title = rawQuery.getString(0);
                        String description = rawQuery.getString(1);
                        long startUtc = rawQuery.getLong(2);
                        rows.add(new ScheduleEntry(startUtc, title, description));
                    }
                    return rows;
                } finally {
                    rawQuery.close();
                }
        }
    }
}
