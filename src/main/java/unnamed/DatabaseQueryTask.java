/*
 * Runs one fixed SQL statement on the Database2 passed to invoke. The statement is chosen by kind
 * and bound with the task's source id and fingerprint. Each branch prepares its statement, binds
 * placeholders in the exact order the SQL text lists them, steps it, maps rows into lists, a flag,
 * a change count or a single key, and closes the statement in a finally block. The fingerprint
 * filters the user tables (overrides, hidden entries, pins, stats) and the id filters the
 * catalogue tables (channel, film, series), so a task only sees data where both match. Any
 * throwable leaves invoke unwrapped through rethrow.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Database work bound to one source id and one source fingerprint; {@link #kind} selects
 * which query or update {@link #invoke} runs on the connection it is given.
 */
public final class DatabaseQueryTask implements Invokable {
    /**
     * Chooses the branch of invoke. Any value outside 0 through 9 runs the last branch.
     */
    public final byte kind;
    public final long sourceId;
    /**
     * The caller's array is stored without copying and is bound as a BLOB wherever a fingerprint
     * placeholder appears.
     */
    public final byte[] sourceFingerprint;

    /**
     * The two constructors differ only in parameter order, and both set the same three fields.
     */
    public DatabaseQueryTask(byte[] fingerprint, long id, byte kindTag) {
        this.kind = kindTag;
        this.sourceFingerprint = fingerprint;
        this.sourceId = id;
    }

    public DatabaseQueryTask(long id, byte[] fingerprint, byte kindTag) {
        this.kind = kindTag;
        this.sourceId = id;
        this.sourceFingerprint = fingerprint;
    }

    @Override
    public final Object invoke(Object dbAny) {
        // Every branch runs inside this try, so checked and unchecked failures both reach the
        // catch below.
        try {
            byte k = kind;
            boolean found = false;
            long sid = sourceId;
            byte[] fp = sourceFingerprint;

            switch (k) {
                case 0: {
                    // Moved channels of this fingerprint, newest move first
                    Database2 db = (Database2) dbAny;
                    // Throws NullPointerException for a null connection before any statement is
                    // prepared.
                    db.getClass();
                    // Placeholder 1 is the source id and 2 is the fingerprint. Because these are
                    // inner joins, an override whose channel, category or country row is missing
                    // produces no row.
                    DbStatement st = db.prepare("SELECT o.channel_key AS channel_key, ch.name AS name, ch.country_code AS country_code, co.name AS country_name, cat.name AS category_name, cat.canonical AS category_canonical, o.moved_at AS moved_at, CASE WHEN ch.is_adult != 0 OR cat.is_adult != 0 OR cat.canonical = 'adult' THEN 1 ELSE 0 END AS is_adult FROM channel_override o JOIN channel ch ON ch.source_id = ? AND ch.`key` = o.channel_key JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id JOIN country co ON co.source_id = ch.source_id AND co.code = ch.country_code WHERE o.source_fp = ? ORDER BY o.moved_at DESC, o.channel_key ASC");
                    ArrayList<ChannelOverrideRow> list;
                    try {
                        st.bindLong(1, sid);
                        st.bindBlob(2, fp);
                        list = new ArrayList<>();
                        while (st.moveToNext()) {
                            String channelKey = st.getText(0);
                            String name = st.getText(1);
                            String countryCode = st.getText(2);
                            String countryName = st.getText(3);
                            String categoryName = st.getText(4);
                            // Only the canonical column is null-checked. The other text columns
                            // are read as they come.
                            String categoryCanonical = st.isNull(5) ? null : st.getText(5);
                            long movedAt = st.getLong(6);
                            // The SQL CASE yields 0 or 1, so any nonzero value means adult.
                            boolean isAdult = (int) st.getLong(7) != 0;
                            list.add(new ChannelOverrideRow(channelKey, name, countryCode, countryName, categoryName,
                                    categoryCanonical, movedAt, isAdult));
                        }
                    } finally {
                        // The statement is closed even if a bind or a read throws.
                        st.close();
                    }
                    return list;
                }

                case 1: {
                    // Records the current country, category and canonical of every overridden channel
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Ids go to placeholders 1, 2, 4 and 6, and the fingerprint to 3 and 5. The
                    // EXISTS clause leaves overrides whose channel has disappeared untouched. For
                    // an auto_category, a user_move mapping wins; otherwise the trimmed,
                    // lower-cased name is matched against a fixed list, so " Sport " becomes
                    // 'sport', and unknown names become NULL.
                    DbStatement st = db.prepare("UPDATE channel_override SET orig_country_code = (SELECT ch.country_code FROM channel ch WHERE ch.source_id = ? AND ch.`key` = channel_override.channel_key), orig_category_name = (SELECT COALESCE(ch.auto_category, cat.name) FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.`key` = channel_override.channel_key), orig_canonical = (SELECT CASE WHEN ch.auto_category IS NOT NULL THEN COALESCE((SELECT um.subject_canonical FROM user_move um WHERE um.source_fp = ? AND um.section = 'live' AND um.country_code = ch.country_code AND um.subject_key = ch.auto_category), CASE lower(trim(ch.auto_category)) WHEN 'events' THEN 'events' WHEN 'entertainment' THEN 'entertainment' WHEN 'news' THEN 'news' WHEN 'sport' THEN 'sport' WHEN 'movies' THEN 'movies' WHEN 'series' THEN 'series' WHEN 'docs' THEN 'docs' WHEN 'kids' THEN 'kids' WHEN 'music' THEN 'music' WHEN 'lifestyle' THEN 'lifestyle' WHEN 'local' THEN 'local' WHEN 'religion' THEN 'religion' WHEN 'other' THEN 'other' ELSE NULL END) ELSE cat.canonical END FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.`key` = channel_override.channel_key) WHERE source_fp = ? AND EXISTS (SELECT 1 FROM channel ch WHERE ch.source_id = ? AND ch.`key` = channel_override.channel_key)");
                    try {
                        st.bindLong(1, sid);
                        st.bindLong(2, sid);
                        st.bindBlob(3, fp);
                        st.bindLong(4, sid);
                        st.bindBlob(5, fp);
                        st.bindLong(6, sid);
                        // Stepping the statement executes the update. No rows are read back and
                        // the branch returns Unit.
                        st.moveToNext();
                    } finally {
                        st.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 2: {
                    // Channel keys kept in user tables that no longer exist in this source
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Fourteen placeholders alternate between the fingerprint at odd positions and
                    // the source id at even positions. UNION removes duplicates, so a key stale in
                    // several tables is listed once.
                    DbStatement st = db.prepare("SELECT channel_key FROM favourite_pin WHERE source_fp = ? AND channel_key NOT IN (SELECT `key` FROM channel WHERE source_id = ?) UNION SELECT channel_key FROM favourite_block WHERE source_fp = ? AND channel_key NOT IN (SELECT `key` FROM channel WHERE source_id = ?) UNION SELECT `key` FROM hidden WHERE source_fp = ? AND kind = 'channel' AND `key` NOT IN (SELECT `key` FROM channel WHERE source_id = ?) UNION SELECT channel_key FROM channel_stat WHERE source_fp = ? AND channel_key NOT IN (SELECT `key` FROM channel WHERE source_id = ?) UNION SELECT DISTINCT channel_key FROM watch_event WHERE source_fp = ? AND channel_key NOT IN (SELECT `key` FROM channel WHERE source_id = ?) UNION SELECT channel_key FROM channel_override WHERE source_fp = ? AND channel_key NOT IN (SELECT `key` FROM channel WHERE source_id = ?) UNION SELECT channel_key FROM live_track_pick WHERE source_fp = ? AND channel_key NOT IN (SELECT `key` FROM channel WHERE source_id = ?)");
                    ArrayList<String> list;
                    try {
                        st.bindBlob(1, fp);
                        st.bindLong(2, sid);
                        st.bindBlob(3, fp);
                        st.bindLong(4, sid);
                        st.bindBlob(5, fp);
                        st.bindLong(6, sid);
                        st.bindBlob(7, fp);
                        st.bindLong(8, sid);
                        st.bindBlob(9, fp);
                        st.bindLong(10, sid);
                        st.bindBlob(11, fp);
                        st.bindLong(12, sid);
                        st.bindBlob(13, fp);
                        st.bindLong(14, sid);
                        list = new ArrayList<>();
                        while (st.moveToNext()) {
                            list.add(st.getText(0));
                        }
                    } finally {
                        st.close();
                    }
                    return list;
                }

                case 3: {
                    // Countries with their non-adult channel count and hidden flag
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Placeholder 1 is the fingerprint and 2 is the id. Only non-adult channels
                    // are counted, so a country whose channels are all adult does not appear at
                    // all.
                    DbStatement st = db.prepare("SELECT co.code AS code, co.name AS name, co.is_region AS is_region, COUNT(*) AS channel_count, EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'country' AND h.`key` = co.code) AS hidden FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id JOIN country co ON co.source_id = ch.source_id AND co.code = ch.country_code WHERE ch.source_id = ? AND ch.is_adult = 0 AND cat.is_adult = 0 AND (cat.canonical IS NULL OR cat.canonical != 'adult') GROUP BY ch.country_code ORDER BY co.name, co.code");
                    ArrayList<CountryRow> list;
                    try {
                        st.bindBlob(1, fp);
                        st.bindLong(2, sid);
                        list = new ArrayList<>();
                        while (st.moveToNext()) {
                            String code = st.getText(0);
                            String name = st.getText(1);
                            boolean isRegion = (int) st.getLong(2) != 0;
                            int channelCount = (int) st.getLong(3);
                            boolean hidden = (int) st.getLong(4) != 0;
                            // CountryRow takes the count first, ahead of the text columns.
                            list.add(new CountryRow(channelCount, code, name, isRegion, hidden));
                        }
                    } finally {
                        st.close();
                    }
                    return list;
                }

                case 4: {
                    // Whether a visible adult series exists
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Placeholder 1 is the id and 2 through 4 repeat the fingerprint. A series is
                    // excluded if it is hidden itself, if its country's adult series tab is hidden
                    // (key "<country>:adult"), or if its whole country is hidden.
                    DbStatement st = db.prepare("SELECT EXISTS(SELECT 1 FROM series s WHERE s.source_id = ? AND s.is_adult = 1 AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden ht WHERE ht.source_fp = ? AND ht.kind = 'series_tab' AND ht.`key` = (s.country_code || ':adult')) AND NOT EXISTS (SELECT 1 FROM hidden hc WHERE hc.source_fp = ? AND hc.kind = 'country' AND hc.`key` = s.country_code))");
                    try {
                        st.bindLong(1, sid);
                        st.bindBlob(2, fp);
                        st.bindBlob(3, fp);
                        st.bindBlob(4, fp);
                        // Stays false when no row comes back or EXISTS yields 0.
                        if (st.moveToNext() && (int) st.getLong(0) != 0) {
                            found = true;
                        }
                    } finally {
                        st.close();
                    }
                    return found;
                }

                case 5: {
                    // Sets the source fingerprint only when none is stored; returns the changed row count
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Returns 0 when the source already has a fingerprint or no row has this id.
                    DbStatement st = db.prepare("UPDATE source SET fp = ? WHERE id = ? AND fp IS NULL");
                    int changed;
                    try {
                        st.bindBlob(1, fp);
                        st.bindLong(2, sid);
                        st.moveToNext();
                        // The change count is read right after the update runs and before the
                        // statement is closed, so no other statement can alter it.
                        changed = ChangeCounter.changes(db);
                    } finally {
                        st.close();
                    }
                    return changed;
                }

                case 6: {
                    // Whether a visible adult film exists
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Same bindings and hiding rules as kind 4, applied to films and the film_tab
                    // kind.
                    DbStatement st = db.prepare("SELECT EXISTS(SELECT 1 FROM film f WHERE f.source_id = ? AND f.is_adult = 1 AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden ht WHERE ht.source_fp = ? AND ht.kind = 'film_tab' AND ht.`key` = (f.country_code || ':adult')) AND NOT EXISTS (SELECT 1 FROM hidden hc WHERE hc.source_fp = ? AND hc.kind = 'country' AND hc.`key` = f.country_code))");
                    try {
                        st.bindLong(1, sid);
                        st.bindBlob(2, fp);
                        st.bindBlob(3, fp);
                        st.bindBlob(4, fp);
                        if (st.moveToNext() && (int) st.getLong(0) != 0) {
                            found = true;
                        }
                    } finally {
                        st.close();
                    }
                    return found;
                }

                case 7: {
                    // Oldest series override whose series no longer exists, or null
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Oldest moved_at wins, and ties go to the smallest key. Placeholder 1 is the
                    // fingerprint and 2 is the id.
                    DbStatement st = db.prepare("SELECT o.`key` FROM vod_override o WHERE o.source_fp = ? AND o.kind = 'series' AND NOT EXISTS (SELECT 1 FROM series s WHERE s.source_id = ? AND s.version_key = o.`key`) ORDER BY o.moved_at, o.`key` LIMIT 1");
                    try {
                        st.bindBlob(1, fp);
                        st.bindLong(2, sid);
                        // Returns null both when no row exists and when the key column is NULL.
                        // The finally block still closes the statement after the value is
                        // computed.
                        return st.moveToNext() && !st.isNull(0) ? st.getText(0) : null;
                    } finally {
                        st.close();
                    }
                }

                case 8: {
                    // Oldest film override whose film no longer exists, or null
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    DbStatement st = db.prepare("SELECT o.`key` FROM vod_override o WHERE o.source_fp = ? AND o.kind = 'film' AND NOT EXISTS (SELECT 1 FROM film f WHERE f.source_id = ? AND f.version_key = o.`key`) ORDER BY o.moved_at, o.`key` LIMIT 1");
                    try {
                        st.bindBlob(1, fp);
                        st.bindLong(2, sid);
                        return st.moveToNext() && !st.isNull(0) ? st.getText(0) : null;
                    } finally {
                        st.close();
                    }
                }

                case 9: {
                    // Drops film overrides touching adult content; returns the changed row count
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Removes an override when its tab or original tab is "adult", or when its
                    // film is marked adult or sits in the adult tab. Overrides for films no longer
                    // present are removed only through the tab columns.
                    DbStatement st = db.prepare("DELETE FROM vod_override WHERE source_fp = ? AND kind = 'film' AND (tab_key = ? OR orig_tab_key = ? OR EXISTS (SELECT 1 FROM film f WHERE f.source_id = ? AND f.version_key = vod_override.`key` AND (f.is_adult != 0 OR f.tab_key = ?)))");
                    int changed;
                    try {
                        st.bindBlob(1, fp);
                        // The literal "adult" fills placeholders 2, 3 and 5, the fingerprint fills
                        // 1, and the id fills 4.
                        st.bindString(2, "adult");
                        st.bindString(3, "adult");
                        st.bindLong(4, sid);
                        st.bindString(5, "adult");
                        st.moveToNext();
                        changed = ChangeCounter.changes(db);
                    } finally {
                        st.close();
                    }
                    return changed;
                }

                // Any kind other than 0 through 9, such as 10 or -1, runs this series delete.
                default: {
                    // Drops series overrides touching adult content; returns the changed row count
                    Database2 db = (Database2) dbAny;
                    db.getClass();
                    // Same conditions and placeholder order as kind 9, applied to series.
                    DbStatement st = db.prepare("DELETE FROM vod_override WHERE source_fp = ? AND kind = 'series' AND (tab_key = ? OR orig_tab_key = ? OR EXISTS (SELECT 1 FROM series s WHERE s.source_id = ? AND s.version_key = vod_override.`key` AND (s.is_adult != 0 OR s.tab_key = ?)))");
                    int changed;
                    try {
                        st.bindBlob(1, fp);
                        st.bindString(2, "adult");
                        st.bindString(3, "adult");
                        st.bindLong(4, sid);
                        st.bindString(5, "adult");
                        st.moveToNext();
                        changed = ChangeCounter.changes(db);
                    } finally {
                        st.close();
                    }
                    return changed;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword only satisfies the compiler's need
            // for a thrown value here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, and T is inferred as RuntimeException at the call
        // site, so callers need not declare checked exceptions.
        throw (T) thrown;
    }
}
