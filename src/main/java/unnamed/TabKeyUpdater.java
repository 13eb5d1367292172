/*
 * Builds and runs an UPDATE that moves film or series rows of one source to a new tab_key. It acts
 * only on rows whose country and current tab key are in the given lists. Rows flagged adult or
 * tabbed adult are left out, as are versions that share a version_key with such a row and versions
 * with an override for the source fingerprint. The SQL is assembled in a StringBuilder, handed
 * with its parameter lists to a CountDistinctQuery, and run through Coroutines.execute. The result
 * is returned as an int.
 */
package unnamed;

import androidx.room.RoomDatabase;
import java.util.List;

public final class TabKeyUpdater {
    public final RoomDatabase database;

    public TabKeyUpdater(RoomDatabase database) {
        this.database = database;
    }

    public final int updateFilmTabKey(long tabKey, byte[] sourceFp, List countries, List tabKeys, String sourceId) {
        // These getClass calls throw NullPointerException for a null argument before any SQL is
        // built.
        sourceFp.getClass();
        countries.getClass();
        tabKeys.getClass();
        sourceId.getClass();
        StringBuilder builder = new StringBuilder();
        // COALESCE saves the old tab_key into auto_tab_key only the first time. For example, auto
        // null with tab news becomes auto news; a later update leaves auto at news and changes
        // only tab_key.
        builder.append("UPDATE film SET auto_tab_key = COALESCE(auto_tab_key, tab_key), tab_key = ? WHERE source_id = ? AND country_code IN (");
        // Writes the country list after the IN and appends the tab_key IN prefix. The returned
        // count goes to the query with the list so the placeholders can be bound.
        int countryParams = BuilderUtils.appendInList(countries, builder, ") AND tab_key IN (");
        // The tab key list is followed by a single question mark for source_fp. Both NOT EXISTS
        // clauses key on version_key, so one adult or overridden row keeps every row of that
        // version unchanged.
        int tabKeyParams = HashUtils.appendWithParam(tabKeys, builder,
                ") AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
                "?",
                " AND o.kind = 'film' AND o.`key` = film.version_key) AND NOT EXISTS (SELECT 1 FROM film af WHERE af.source_id = film.source_id AND af.version_key = film.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))");
        String sql = builder.toString();
        CountDistinctQuery query = new CountDistinctQuery(sql, sourceId, tabKey, countries, countryParams, tabKeys, tabKeyParams, sourceFp, (byte) 3);
        // The executed result is read as a Number and narrowed to int.
        return ((Number) Coroutines.execute(database, false, true, query)).intValue();
    }

    public final int updateSeriesTabKey(long tabKey, byte[] sourceFp, List countries, List tabKeys, String sourceId) {
        sourceFp.getClass();
        countries.getClass();
        tabKeys.getClass();
        sourceId.getClass();
        StringBuilder builder = new StringBuilder();
        // Same statement as the film method, against the series table with override kind series.
        builder.append("UPDATE series SET auto_tab_key = COALESCE(auto_tab_key, tab_key), tab_key = ? WHERE source_id = ? AND country_code IN (");
        int countryParams = BuilderUtils.appendInList(countries, builder, ") AND tab_key IN (");
        int tabKeyParams = HashUtils.appendWithParam(tabKeys, builder,
                ") AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
                "?",
                " AND o.kind = 'series' AND o.`key` = series.version_key) AND NOT EXISTS (SELECT 1 FROM series af WHERE af.source_id = series.source_id AND af.version_key = series.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))");
        String sql = builder.toString();
        CountDistinctQuery query = new CountDistinctQuery(sql, sourceId, tabKey, countries, countryParams, tabKeys, tabKeyParams, sourceFp, (byte) 5);
        return ((Number) Coroutines.execute(database, false, true, query)).intValue();
    }
}
