/*
 * Runs one prepared SQL query on the Database2 passed to invoke and turns each result row into a
 * StreamChannel, with the id from column 0 and the text from column 1. Binding follows the
 * placeholder order: lowerBound, the names, lowerBound again, upperBound and limit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LoadRowsTask implements Invokable {
    public final List names;
    public final String sql;
    public final long lowerBound;
    public final int limit;
    public final int count;
    public final long upperBound;

    public LoadRowsTask(String sql, long lowerBound, List names, int count, long upperBound, int limit) {
        this.sql = sql;
        this.lowerBound = lowerBound;
        this.names = names;
        this.count = count;
        this.upperBound = upperBound;
        this.limit = limit;
    }

    @Override
    public final Object invoke(final Object o) {
        final long lowerBound = this.lowerBound;
        final List names = this.names;

        final int count = this.count;
        final long upperBound = this.upperBound;
        final int limit = this.limit;
        final Database2 database = (Database2) o;
        // A null database throws NullPointerException before the statement is prepared.
        database.getClass();
        final DbStatement statement = database.prepare(this.sql);
        final ArrayList list;
        try {
            statement.bindLong(1, lowerBound);
            // Names take positions 2 onward. With count 3 they fill 2 to 4, and the trailing binds
            // land at 5, 6 and 7; this lines up only when count equals the number of names.
            int n = 2;
            for (final Object name : names) {
                statement.bindString(n, (String) name);
                n++;
            }
            // Placeholders after the name list
            statement.bindLong(count + 2, lowerBound);
            statement.bindLong(count + 3, upperBound);
            statement.bindLong(count + 4, limit);

            list = new ArrayList<>();
            while (statement.moveToNext()) {
                final long id = statement.getLong(0);
                final String string = statement.getString(1);
                list.add(new StreamChannel(id, string));
            }
        }
        finally {
            // The statement is closed whether binding and reading succeed or throw.
            statement.close();
        }
        return list;
    }
}
