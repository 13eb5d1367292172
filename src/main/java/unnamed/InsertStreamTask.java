/*
 * Overwrites an existing channel row with a fresh import's values, matched by source id and key,
 * on the connection passed to invoke. Nullable values are bound through two helpers that write SQL
 * NULL when a value is absent. The result is the connection's change count read straight after the
 * step.
 */
package unnamed;

/**
 * Rewrites one channel row of a source (StreamDao.insertStream) from a fresh import: every column
 * but uhd_demoted and auto_category, found by source_id and key. Returns the changed-row count,
 * so 0 tells the caller the channel is new.
 */
public final class InsertStreamTask implements Invokable {
    public final String countryCode;
    public final long categoryId;
    public final String name;
    public final int providerOrder;
    public final String epgId;
    public final boolean isAdult;
    public final Long xtreamStreamId;
    public final String nameWords;
    public final String nameCompact;
    public final Double tvgShift;
    public final String eventTitle;
    public final Long eventStartUtc;
    public final int eventStatus;
    public final long sourceId;
    public final String key;

    public InsertStreamTask(String countryCode, long categoryId, String name, int providerOrder, String epgId, boolean isAdult, Long xtreamStreamId, String nameWords, String nameCompact, Double tvgShift, String eventTitle, Long eventStartUtc, int eventStatus, long sourceId, String key) {
        this.countryCode = countryCode;
        this.categoryId = categoryId;
        this.name = name;
        this.providerOrder = providerOrder;
        this.epgId = epgId;
        this.isAdult = isAdult;
        this.xtreamStreamId = xtreamStreamId;
        this.nameWords = nameWords;
        this.nameCompact = nameCompact;
        this.tvgShift = tvgShift;
        this.eventTitle = eventTitle;
        this.eventStartUtc = eventStartUtc;
        this.eventStatus = eventStatus;
        this.sourceId = sourceId;
        this.key = key;
    }

    @Override
    public final Object invoke(Object connection) {
        Database2 database = (Database2) connection;
        // Fifteen placeholders: thirteen SET columns, then source_id and key in the WHERE clause.
        // The key column is backquoted so SQLite reads it as a column name.
        Cursor2 statement = database.prepare("UPDATE channel SET country_code = ?, category_id = ?, name = ?, provider_order = ?, epg_id = ?, is_adult = ?, xtream_stream_id = ?, name_words = ?, name_compact = ?, tvg_shift = ?, event_title = ?, event_start_utc = ?, event_status = ? WHERE source_id = ? AND `key` = ?");
        try {
            statement.bindString(1, countryCode);
            statement.bindLong(2, categoryId);
            statement.bindString(3, name);
            statement.bindLong(4, providerOrder);
            // epg_id, xtream_stream_id, event_title and event_start_utc may be absent and go
            // through the helpers. The other strings are bound directly.
            bindText(statement, 5, epgId);
            statement.bindLong(6, isAdult ? 1 : 0);
            bindLong(statement, 7, xtreamStreamId);
            statement.bindString(8, nameWords);
            statement.bindString(9, nameCompact);
            // tvg_shift is the only REAL column; a null shift stores NULL rather than 0.0.
            if (tvgShift == null) {
                statement.bindNull(10);
            } else {
                statement.bindDouble(10, tvgShift);
            }
            bindText(statement, 11, eventTitle);
            bindLong(statement, 12, eventStartUtc);
            statement.bindLong(13, eventStatus);
            statement.bindLong(14, sourceId);
            statement.bindString(15, key);
            statement.moveToNext();
            // The count is read from the same connection right after the step and before the
            // statement closes. With no row matching source_id and key it is 0, and with one match
            // it is 1.
            return ChangeCounter.changes(database);
        } finally {
            statement.close();
        }
    }

    /**
     * Binds NULL for a missing string, because bindString is given only non-null text here.
     */
    private static void bindText(Cursor2 statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Unboxes the Long only when it is present, so a null value never causes a
     * NullPointerException and is stored as NULL.
     */
    private static void bindLong(Cursor2 statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
