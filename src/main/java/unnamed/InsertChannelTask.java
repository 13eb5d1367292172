/*
 * Updates one category row's name, sort order and adult flag, found by source id and category id,
 * on the connection handed to invoke.
 */
package unnamed;

/**
 * Rewrites one category row of a source (StreamDao.insertChannel): its name, sort order and adult
 * flag, found by source_id and id. Returns Unit.
 */
public final class InsertChannelTask implements Invokable {
    public final String name;
    public final int sortOrder;
    public final boolean isAdult;
    public final long sourceId;
    public final long categoryId;

    public InsertChannelTask(String name, int sortOrder, boolean isAdult, long sourceId, long categoryId) {
        this.name = name;
        this.sortOrder = sortOrder;
        this.isAdult = isAdult;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
    }

    @Override
    public final Object invoke(Object connection) {
        // The five placeholders are bound in the order they appear in the statement, and the adult
        // flag is stored as 1 or 0.
        Cursor2 statement = ((Database2) connection).prepare("UPDATE category SET name = ?, sort_order = ?, is_adult = ? WHERE source_id = ? AND id = ?");
        try {
            statement.bindString(1, name);
            statement.bindLong(2, sortOrder);
            statement.bindLong(3, isAdult ? 1 : 0);
            statement.bindLong(4, sourceId);
            statement.bindLong(5, categoryId);
            // Stepping runs the update. No changed-row count is read, so a row that does not match
            // gives Unit just as a match does.
            statement.moveToNext();
            return UnitValue.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
