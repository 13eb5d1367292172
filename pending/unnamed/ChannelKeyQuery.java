package unnamed;

import java.util.ArrayList;

/**
 * Returns one page of visible channel keys for a source and country, ordered by provider order and
 * then key.
 */
public final class ChannelKeyQuery implements Invokable {
    public final long sourceId;
    public final String countryCode;
    public final byte[] fingerprint;
    public final long nowMillis;
    public final int limit;
    public final int offset;

    public ChannelKeyQuery(long sourceId, String countryCode, byte[] fingerprint, long nowMillis, int limit, int offset) {
        this.sourceId = sourceId;
        this.countryCode = countryCode;
        this.fingerprint = fingerprint;
        this.nowMillis = nowMillis;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            long sourceId = this.sourceId;
            String countryCode = this.countryCode;
            byte[] fingerprint = this.fingerprint;
            long nowMillis = this.nowMillis;
            int limit = this.limit;
            int offset = this.offset;
            Database2 database = (Database2) obj;
            database.getClass();
            // Adult channels and categories are excluded. Event channels with status 2 show until
            // 4 hours after start (14400000 ms), or always when there is no start. Status 1 shows
            // from 30 minutes before start (1800000 ms) to 4 hours after. Channels outside events
            // categories skip this window.
            DbStatement statement = database.compileStatement("SELECT ch.`key` FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.country_code = ? AND ch.is_adult = 0 AND cat.is_adult = 0 AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = cat.country_code || ':' || cat.name) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'country' AND h.`key` = ch.country_code) AND (cat.canonical IS NOT 'events' OR (ch.event_status = 2 AND (ch.event_start_utc IS NULL OR ? <= ch.event_start_utc + 14400000)) OR (ch.event_status = 1 AND ch.event_start_utc IS NOT NULL AND ? >= ch.event_start_utc - 1800000 AND ? <= ch.event_start_utc + 14400000)) AND NOT (cat.canonical IS NULL AND substr(cat.name, 1, 6) != '~user:' AND EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = cat.country_code || ':Other')) ORDER BY ch.provider_order, ch.`key` LIMIT ? OFFSET ?");
            try {
                // Binding order must follow the placeholders. The fingerprint fills 3 to 5 for
                // hidden channels, categories and countries, and now fills 6 to 8 for the event
                // window. 9 is the ":Other" check, then limit and offset.
                statement.bindLong(1, sourceId);
                statement.bindString(2, countryCode);
                statement.bindBlob(3, fingerprint);
                statement.bindBlob(4, fingerprint);
                statement.bindBlob(5, fingerprint);
                statement.bindLong(6, nowMillis);
                statement.bindLong(7, nowMillis);
                statement.bindLong(8, nowMillis);
                statement.bindBlob(9, fingerprint);
                statement.bindLong(10, limit);
                statement.bindLong(11, offset);
                ArrayList keys = new ArrayList();
                while (statement.moveToNext()) {
                    keys.add(statement.getString(0));
                }
                return keys;
            } finally {
                // The statement is closed even when stepping or reading fails.
                statement.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
