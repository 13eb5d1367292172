/*
 * Looks up one user_category row by source fingerprint, section and id on the connection it is
 * handed. It builds a CacheEntry2 from that row, or returns null when no row matches. The prepared
 * statement is closed before the method returns. The kind byte is stored but plays no part in the
 * query.
 */
package unnamed;

/**
 * Reads one user category of a source's section by its id (PlaybackRecordStore.loadBatch), or
 * null when there is none.
 */
public final class LoadBatchBlock implements Invokable {
    public final byte kind;
    public final byte[] sourceFp;
    public final String section;
    public final long id;

    public LoadBatchBlock(byte[] sourceFp, String section, long id, byte kind) {
        this.kind = kind;
        this.sourceFp = sourceFp;
        this.section = section;
        this.id = id;
    }

    @Override
    public final Object invoke(Object connection) {
        // The connection must be a Database2; any other object fails this cast before a statement
        // is prepared.
        Database2 database = (Database2) connection;
        DbStatement statement = database.prepare("SELECT * FROM user_category WHERE source_fp = ? AND section = ? AND id = ?");
        try {
            statement.bindBlob(1, sourceFp);
            statement.bindString(2, section);
            statement.bindLong(3, id);
            // Only the first matching row is read; with none, the method returns null.
            if (!statement.moveToNext()) {
                return null;
            }
            // Columns are found by name, so a column missing from the table throws from
            // getColumnIndexOrThrow rather than reading the wrong index.
            return new CacheEntry2(
                    statement.getBlob(CommonUtils2.getColumnIndexOrThrow(statement, "source_fp")),
                    statement.getString(CommonUtils2.getColumnIndexOrThrow(statement, "section")),
                    statement.getLong(CommonUtils2.getColumnIndexOrThrow(statement, "id")),
                    statement.getString(CommonUtils2.getColumnIndexOrThrow(statement, "country_code")),
                    statement.getString(CommonUtils2.getColumnIndexOrThrow(statement, "name")),
                    statement.getLong(CommonUtils2.getColumnIndexOrThrow(statement, "created_at")));
        } finally {
            // Closing in finally frees the statement on every path, including the null return and
            // a failed read.
            statement.close();
        }
    }
}
