/*
 * Runs one parameterized UPDATE against a Database2 and returns the changed-row count; kind 0
 * targets the series table and any other kind the film table. Both write sourceId into tab_key and
 * tabKey, or NULL, into auto_tab_key, and clear raw_hash. Rows are matched by contentId as
 * source_id and by versionKey, skipping rows where is_adult is set.
 */
package unnamed;

public final class TabKeyUpdate implements Invokable {

    public final String sourceId;
    public final String tabKey;
    public final long contentId;
    public final String versionKey;
    public final byte kind;

    public TabKeyUpdate(String sourceId, String tabKey, long contentId, String versionKey, byte b) {
        this.kind = b;
        this.sourceId = sourceId;
        this.tabKey = tabKey;
        this.contentId = contentId;
        this.versionKey = versionKey;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                default:
                    Database2 db2 = (Database2) obj;
                    // Placeholders are 1-based in SQL order; closing in finally releases the
                    // statement even when binding or stepping throws.
                    Cursor2 stmt = db2.prepare("UPDATE film SET tab_key = ?, auto_tab_key = ?, raw_hash = NULL WHERE source_id = ? AND version_key = ? AND is_adult = 0");
                    try {
                        stmt.bindString(1, sourceId);
                        if (tabKey == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, tabKey);
                        }
                        stmt.bindLong(3, contentId);
                        stmt.bindString(4, versionKey);
                        // One step runs the UPDATE; countChanges then reads the affected-row count
                        // from the same database.
                        stmt.moveToNext();
                        return ChangeCounter.countChanges(db2);
                    } finally {
                        stmt.close();
                    }
                case 0:
                    Database2 db2b = (Database2) obj;
                    Cursor2 stmt2 = db2b.prepare("UPDATE series SET tab_key = ?, auto_tab_key = ?, raw_hash = NULL WHERE source_id = ? AND version_key = ? AND is_adult = 0");
                    try {
                        stmt2.bindString(1, sourceId);
                        if (tabKey == null) {
                            stmt2.bindNull(2);
                        } else {
                            stmt2.bindString(2, tabKey);
                        }
                        stmt2.bindLong(3, contentId);
                        stmt2.bindString(4, versionKey);
                        stmt2.moveToNext();
                        return ChangeCounter.countChanges(db2b);
                    } finally {
                        stmt2.close();
                    }
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, is rethrown unchanged; since sneakyThrow always
            // throws, the outer throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from the statement calls without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
