package unnamed;

public final class ProgrammeCleaner implements Invokable {
    public final long sourceId;
    public final short limit;

    /**
     * limit is narrowed to short. Values above 32767 wrap, so 40000 becomes -25536.
     */
    public ProgrammeCleaner(long sourceId, int limit) {
        this.sourceId = sourceId;
        this.limit = (short) limit;
    }

    @Override
    public final Object invoke(Object db) {
        try {
            long sourceId = this.sourceId;
            short limit = this.limit;
            Database2 connection = (Database2) db;
            // Deletes at most limit rows whose source_id differs from sourceId, so one call may
            // leave more rows behind.
            DbStatement statement = connection.prepare("DELETE FROM programme WHERE rowid IN (SELECT rowid FROM programme WHERE source_id != ? LIMIT ?)");
            int changes;
            try {
                statement.bindLong(1, sourceId);
                statement.bindLong(2, limit);
                statement.moveToNext();
                // The change count is read before the statement is closed.
                changes = ChangeCounter.getChanges(connection);
            } finally {
                statement.close();
            }
            return changes;
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged without being declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
