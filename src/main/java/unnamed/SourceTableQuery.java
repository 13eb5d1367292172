package unnamed;

/**
 * The number of rows in the {@code source} table, as DaoHolder's count reads it. The first commit
 * holds this read in the merged ValueDecoder (tag 18), which stays in pending/ because most of its
 * cases are a renamed copy of Compose's text savers.
 */
public final class SourceTableQuery implements Invokable {
    @Override
    public final Object invoke(Object o) {
        Database2 db2 = (Database2) o;
        // A query with no row gives 0.
        Cursor2 statement = db2.query("SELECT COUNT(*) FROM source");
        try {
            return statement.moveToNext() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }
}
