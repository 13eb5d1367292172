/*
 * Counts, in one SQL round trip, how many channels of a source match a search and how many of
 * those are in the current country. invoke prepares the statement on the database it receives and
 * binds the captured fields in placeholder order. It then reads the single aggregate row into a
 * SearchCounts and closes the statement on every path.
 */
package unnamed;

public final class CountChannelsQuery implements Invokable {
    public final long sourceId;

    public final String searchText;

    public final boolean wordMatch;

    public final String word1;

    public final String word2;

    public final String word3;

    public final String word4;

    public final String word5;

    public final String word6;

    public final String word7;

    public final String word8;

    public final boolean showAdult;

    public final byte[] sourceFingerprint;

    public final String countryCode;

    public final long eventTime;

    public CountChannelsQuery(String countryCode, long sourceId, String searchText, boolean wordMatch, String word1, String word2, String word3, String word4, String word5, String word6, String word7, String word8, boolean showAdult, byte[] sourceFingerprint, long eventTime) {
        this.sourceId = sourceId;
        this.searchText = searchText;
        this.wordMatch = wordMatch;
        this.word1 = word1;
        this.word2 = word2;
        this.word3 = word3;
        this.word4 = word4;
        this.word5 = word5;
        this.word6 = word6;
        this.word7 = word7;
        this.word8 = word8;
        this.showAdult = showAdult;
        this.sourceFingerprint = sourceFingerprint;
        this.countryCode = countryCode;
        this.eventTime = eventTime;
    }

    @Override
    public final Object invoke(Object obj) {
        // A row matches when the CASE yields a tier: an exact compact name, a compact-name prefix,
        // all eight words found at word starts in name_words (only when wordMatch is 1), or a
        // substring of the compact name when the search text has at least 3 characters. With no
        // tier the CASE gives NULL and the row is excluded. Prepending a space to name_words and
        // to each word means a word only matches where a word begins.
        String sql = "SELECT COUNT(*) AS total, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND ch.country_code = ? THEN 1 ELSE 0 END), 0) AS in_current FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND (CASE WHEN ch.name_compact = ? THEN 1 WHEN substr(ch.name_compact, 1, length(?)) = ? THEN 2 WHEN ? AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 THEN 3 WHEN length(?) >= 3 AND instr(ch.name_compact, ?) > 0 THEN 4 END) IS NOT NULL AND (? = 1 OR (ch.is_adult = 0 AND cat.is_adult = 0)) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = cat.country_code || ':' || cat.name) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'country' AND h.`key` = ch.country_code) AND (cat.canonical IS NOT 'events' OR (ch.event_status = 2 AND (ch.event_start_utc IS NULL OR ? <= ch.event_start_utc + 14400000)) OR (ch.event_status = 1 AND ch.event_start_utc IS NOT NULL AND ? >= ch.event_start_utc - 1800000 AND ? <= ch.event_start_utc + 14400000))";
        DbStatement stmt = ((Database2) obj).prepare(sql);
        try {
            // 1-2: current country, 3: source, 4-17: name matching, 18: adult filter, 19-21: hidden entries, 22-24: event window
            String countryCode = this.countryCode;
            // With a null country the SUM condition is never true, so in_current is 0 while total
            // still counts every match.
            if (countryCode == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, countryCode);
            }
            if (countryCode == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, countryCode);
            }
            stmt.bindLong(3, this.sourceId);
            String searchText = this.searchText;
            stmt.bindString(4, searchText);
            stmt.bindString(5, searchText);
            stmt.bindString(6, searchText);
            stmt.bindLong(7, this.wordMatch ? 1L : 0L);
            stmt.bindString(8, this.word1);
            stmt.bindString(9, this.word2);
            stmt.bindString(10, this.word3);
            stmt.bindString(11, this.word4);
            stmt.bindString(12, this.word5);
            stmt.bindString(13, this.word6);
            stmt.bindString(14, this.word7);
            stmt.bindString(15, this.word8);
            stmt.bindString(16, searchText);
            stmt.bindString(17, searchText);
            // With 1, adult rows pass; with 0, both the channel and its category must be
            // non-adult.
            stmt.bindLong(18, this.showAdult ? 1L : 0L);
            // The same fingerprint drives three exclusions: hidden channels by key, hidden
            // categories by "country_code:name", and hidden countries by code.
            byte[] sourceFingerprint = this.sourceFingerprint;
            stmt.bindBlob(19, sourceFingerprint);
            stmt.bindBlob(20, sourceFingerprint);
            stmt.bindBlob(21, sourceFingerprint);
            // Channels outside the 'events' category always pass, including those with a null
            // canonical. Event rows with status 2 pass when the start is null or eventTime ≤ start
            // + 14,400,000. Rows with status 1 need a start and start − 1,800,000 ≤ eventTime ≤
            // start + 14,400,000. Example: with start 10,000,000 and eventTime 9,000,000 a
            // status-1 row passes, since 9,000,000 ≥ 8,200,000.
            long eventTime = this.eventTime;
            stmt.bindLong(22, eventTime);
            stmt.bindLong(23, eventTime);
            stmt.bindLong(24, eventTime);
            // COUNT(*) without GROUP BY yields one row even when nothing matches, and COALESCE
            // turns the NULL sum over zero rows into 0.
            if (!stmt.moveToNext()) {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'app.norverio.core.`data`.db.BrowseDao.SearchCounts'.");
            }
            // Both counts are narrowed to int.
            return new SearchCounts((int) stmt.getLong(0), (int) stmt.getLong(1));
        } finally {
            stmt.close();
        }
    }
}
