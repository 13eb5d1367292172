package unnamed

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope

/**
 * A search's film (kind 0, over [repository] the film repository) or series (kind 1, the series repository) lookup
 * in the active source: the titles that match [query] by the channel search's rule (the whole compact title, its
 * start, every word at a word's start, a part of three letters or more), without hidden titles or hidden countries,
 * adult titles only with [adult]. Those of [country] come first, then by how well they match, then by the country
 * order [order], then provider order and key.
 */
class RequestTask(
    private val query: String,
    private val country: String?,
    private val repository: Any,
    private val adult: Boolean,
    private val order: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Result2 {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Result2 {
        val document = QueryDocument(truncateText(MAX_QUERY_LENGTH, query))
        if (document.isEmpty()) return TitleMatches(emptyList())
        val sync: SyncRepository
        val database: androidx.room.RoomDatabase
        if (kind == 0) {
            val films = repository as VodRepository
            sync = films.store
            database = films.database
        } else {
            val series = repository as VodRepository2
            sync = series.preferences
            database = series.database
        }
        val sourceId = sync.activeSourceId() as Long? ?: return TitleMatches(emptyList())
        val sourceFp = sync.getLatestId() as ByteArray? ?: ByteArray(0)
        val parsed = Parsed(document, 0.toByte())
        val countryKeys = order.joinToString(separator = "\u001f", prefix = "\u001f", postfix = "\u001f")
        val rows = Coroutines.performSuspending(database, true, false, { connection: Any? ->
            (connection as SQLiteConnection).prepare(if (kind == 0) FILMS else SERIES).use { statement ->
                var index = 0
                fun text(value: String) = statement.bindText(++index, value)
                fun match() {
                    repeat(3) { text(parsed.normalized) }
                    statement.bindLong(++index, if (parsed.exact) 1L else 0L)
                    parsed.terms.take(8).forEach { text(it) }
                    repeat(2) { text(parsed.normalized) }
                }
                statement.bindLong(++index, sourceId)
                match()
                statement.bindLong(++index, if (adult) 1L else 0L)
                statement.bindBlob(++index, sourceFp)
                text(if (kind == 0) "film" else "series")
                statement.bindBlob(++index, sourceFp)
                country?.let { text(it) } ?: statement.bindNull(++index)
                match()
                repeat(2) { text(countryKeys) }
                val found = ArrayList<TitleMatch>()
                while (statement.step()) {
                    val year = if (statement.isNull(2)) null else statement.getLong(2).toInt()
                    found.add(TitleMatch(statement.getText(0), statement.getText(1), year, statement.getText(3), sourceId,
                        if (kind == 0) ChannelKind.MOVIES else ChannelKind.SERIES))
                }
                found
            }
        }) as List<TitleMatch>
        return TitleMatches(rows)
    }

    private companion object {
        const val MAX_QUERY_LENGTH = 64

        /** The channel search's match (CountChannelsQuery) over a title: 1 whole, 2 its start, 3 every word, 4 a part. */
        const val MATCH =
            "(CASE WHEN t.title_compact = ? THEN 1 WHEN substr(t.title_compact, 1, length(?)) = ? THEN 2 WHEN ? AND instr(' ' || t.title_words, ' ' || ?) > 0 AND instr(' ' || t.title_words, ' ' || ?) > 0 AND instr(' ' || t.title_words, ' ' || ?) > 0 AND instr(' ' || t.title_words, ' ' || ?) > 0 AND instr(' ' || t.title_words, ' ' || ?) > 0 AND instr(' ' || t.title_words, ' ' || ?) > 0 AND instr(' ' || t.title_words, ' ' || ?) > 0 AND instr(' ' || t.title_words, ' ' || ?) > 0 THEN 3 WHEN length(?) >= 3 AND instr(t.title_compact, ?) > 0 THEN 4 END)"

        const val CONDITIONS =
            " WHERE t.source_id = ? AND $MATCH IS NOT NULL AND (? = 1 OR t.is_adult = 0)" +
                " AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = ? AND h.`key` = t.version_key)" +
                " AND NOT EXISTS (SELECT 1 FROM hidden hc WHERE hc.source_fp = ? AND hc.kind = 'country' AND hc.`key` = t.country_code)" +
                " ORDER BY (t.country_code IS ?) DESC, $MATCH," +
                " instr(?, char(31) || t.country_code || char(31)) = 0, instr(?, char(31) || t.country_code || char(31))," +
                " t.provider_order, t.`key`"

        const val FILMS = "SELECT t.`key`, t.title, t.year, t.country_code FROM film t$CONDITIONS"

        const val SERIES = "SELECT t.`key`, t.title, t.year, t.country_code FROM series t$CONDITIONS"
    }
}
