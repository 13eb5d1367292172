/*
 * Decides whether a source has any film for the countries of a tile key, may report that answer
 * through remoteSync, and can fall back to queryFallback. Before querying it takes a snapshot of
 * generation and regionVersion. It compares them again under lock, so a report goes out only when
 * neither changed in the meantime. When the HiddenEntriesQuery check returns true, a hand-built
 * SQL query replaces the plain hasFilms check. That query leaves out adult films and hidden film
 * or tab entries.
 */
package unnamed

import androidx.room.util.performSuspending
import java.io.IOException

internal suspend fun FilmQuerySource.resolveFilmKey(serverId: Long?, tileKey: String, notify: Boolean): Boolean {
    prepare()
    val gensBefore = generation.get()
    val queryHashBefore = regionVersion(tileKey)
    // Without a stored context or source id there is nothing to check, so the result is false and
    // nothing is reported.
    val ctx = sourceStore.load() ?: return false
    val sourceId = ctx.sourceId ?: return false
    val display = ctx.fingerprint ?: FilmQuerySource.EMPTY_FINGERPRINT
    val marked = performSuspending(database.filmDao().db, true, false, HiddenEntriesQuery(display, 2))
    val countries = RegionCountries.countriesFor(tileKey)
    val exists: Boolean
    if (!marked) {
        exists = database.filmDao().hasFilms(sourceId, countries)
    } else {
        val dao = database.filmDao()
        val builder = SqlText.start(dao,
            "SELECT EXISTS(SELECT 1 FROM film f WHERE f.source_id = ? AND f.country_code IN (")
        // Builds the IN list from countries; the returned size is passed with them to
        // VisibleFilmQuery.
        val inputSize = LanguageAliases.appendPlaceholders(countries, builder,
            ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
            "?",
            " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
        // The tab subquery matches keys made of a bound value, a colon and the tab key; for
        // example, a bound "x" with tab_key "drama" gives "x:drama".
        val sql = SqlText.finish(builder, "?", " AND h.kind = 'film_tab' AND h.`key` = (", "?",
            " || ':' || f.tab_key)))")
        exists = performSuspending(dao.db, true, false,
            VisibleFilmQuery(sql, sourceId, countries, inputSize, display, tileKey, 16))
    }
    if (remoteSync != null) {
        // A positive answer is always eligible for reporting, but a negative one only once film
        // availability is no longer loading.
        if (exists || !availability.stateFor(MediaKind.FILM).loading) {
            // Only report when nothing changed while the queries ran.
            var stillCurrent = true
            synchronized(lock) {
                if (generation.get() != gensBefore || regionVersion(tileKey) != queryHashBefore) {
                    stillCurrent = false
                }
            }
            if (stillCurrent) {
                // The report is skipped unless the stored source id still equals the one the
                // queries used.
                val latest = sourceStore.loadId()
                if (latest != null && latest == sourceId) {
                    try {
                        remoteSync.report(sourceId, tileKey, ContentSection.MOVIES, exists, serverId)
                    } catch (e: IOException) {
                        // Reporting is best effort.
                    }
                }
            }
        }
    }
    if (exists) return true
    // A miss with notify false ends here; only with notify does queryFallback run, receiving the
    // marked flag.
    if (!notify) return false
    return queryFallback(sourceId, display, tileKey, marked)
}
