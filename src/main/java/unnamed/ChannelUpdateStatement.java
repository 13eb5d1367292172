/*
 * A one-shot write run on a database connection. invoke casts the connection to Database2,
 * prepares the UPDATE, binds the six fields in placeholder order, steps once and reads the change
 * count from that same connection, closing the statement last.
 */
package unnamed;

/**
 * Moves one channel of a source to a country and category (CountryResolver.updateChannel): sets its
 * country code, category id, auto category and adult flag, then returns the number of changed rows.
 */
public final class ChannelUpdateStatement implements Invokable {
    public final String countryCode;
    public final long categoryId;
    public final String autoCategory;
    public final boolean isAdult;
    public final long sourceId;
    public final String channelKey;

    public ChannelUpdateStatement(String countryCode, long categoryId, String autoCategory, boolean isAdult, long sourceId, String channelKey) {
        this.countryCode = countryCode;
        this.categoryId = categoryId;
        this.autoCategory = autoCategory;
        this.isAdult = isAdult;
        this.sourceId = sourceId;
        this.channelKey = channelKey;
    }

    @Override
    public Object invoke(Object connection) {
        Database2 database = (Database2) connection;
        // The placeholders count 1 to 6 through the SET list and then the WHERE clause, so each
        // bind index below has to follow that order.
        DbStatement statement = database.prepare("UPDATE channel SET country_code = ?, category_id = ?, auto_category = ?, is_adult = ? WHERE source_id = ? AND `key` = ?");
        try {
            statement.bindString(1, countryCode);
            statement.bindLong(2, categoryId);
            // A null autoCategory is bound as SQL NULL rather than as text.
            if (autoCategory == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, autoCategory);
            }
            // The adult flag is stored as the integer 1 or 0.
            statement.bindLong(4, isAdult ? 1L : 0L);
            statement.bindLong(5, sourceId);
            statement.bindString(6, channelKey);
            statement.moveToNext();
            // The count is read before the statement closes; it is 0 when no channel of sourceId
            // has channelKey.
            return ChangeCounter.changes(database);
        } finally {
            statement.close();
        }
    }
}
