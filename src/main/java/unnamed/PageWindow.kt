package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A channel search's result list (ContentRepository's "s" list): [size] matches, the first
 * [position] of them in [country], the country the search was made from. [loadPage] gives a page
 * of channel keys, [loadPageRange] the same page as ChannelInfo2 rows.
 */
abstract class PageWindow(
    @JvmField val size: Int,
    @JvmField val country: String?,
    @JvmField val position: Int,
) : PagedSearchSource {
    override fun count(): Int = size
}

/** A search that found nothing to look for (an empty text, no active source): no matches. */
class ResultPage(country: String?, @Suppress("UNUSED_PARAMETER") kind: Byte) : PageWindow(0, country, 0) {
    override suspend fun loadPage(offset: Int, limit: Int): Any = emptyList<String>()

    override suspend fun loadPageRange(from: Int, to: Int): Any = emptyList<ChannelInfo2>()
}

/**
 * The matches of a search, [total] of them (CountChannelsQuery's count, same conditions), read a
 * page at a time: first those in [country], then by how well the name matches (whole compact
 * name, its start, every word, a part), then the watched channels in [rankedKeys]' order, then by
 * the country order of [countryKeys], then provider order and key. Both key lists are ids framed by
 * U+001F.
 */
class MappedResults(
    private val repository: ChannelRepository,
    private val parsed: Parsed,
    total: Int,
    country: String?,
    position: Int,
    private val countryKeys: String,
    private val rankedKeys: String,
    private val adult: Boolean,
    private val sourceFp: ByteArray,
    private val sourceId: Long,
    private val now: Long,
) : PageWindow(total, country, position) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun loadPage(offset: Int, limit: Int): Any {
        if (offset < 0 || limit <= 0 || offset >= size) return emptyList<String>()
        return Coroutines.performSuspending(repository.database, true, false, { connection: Any? ->
            (connection as SQLiteConnection).prepare(PAGE).use { statement ->
                var index = 0
                fun text(value: String) = statement.bindText(++index, value)
                fun country() = country?.let { text(it) } ?: statement.bindNull(++index)
                fun match() {
                    repeat(3) { text(parsed.normalized) }
                    statement.bindLong(++index, if (parsed.exact) 1L else 0L)
                    parsed.terms.take(8).forEach { text(it) }
                    repeat(2) { text(parsed.normalized) }
                }
                statement.bindLong(++index, sourceId)
                match()
                statement.bindLong(++index, if (adult) 1L else 0L)
                repeat(3) { statement.bindBlob(++index, sourceFp) }
                repeat(3) { statement.bindLong(++index, now) }
                country()
                country()
                match()
                repeat(2) { text(rankedKeys) }
                repeat(2) { text(countryKeys) }
                statement.bindLong(++index, limit.toLong())
                statement.bindLong(++index, offset.toLong())
                val keys = ArrayList<String>()
                while (statement.step()) {
                    keys.add(statement.getText(0))
                }
                keys
            }
        }) as List<String>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun loadPageRange(from: Int, to: Int): Any =
        repository.loadChannelInfos(sourceId, loadPage(from, to) as List<String>, sourceFp)

    private companion object {
        /** CountChannelsQuery's match: 1 whole compact name, 2 its start, 3 every word, 4 a part. */
        const val MATCH =
            "(CASE WHEN ch.name_compact = ? THEN 1 WHEN substr(ch.name_compact, 1, length(?)) = ? THEN 2 WHEN ? AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 AND instr(' ' || ch.name_words, ' ' || ?) > 0 THEN 3 WHEN length(?) >= 3 AND instr(ch.name_compact, ?) > 0 THEN 4 END)"

        const val PAGE =
            "SELECT ch.`key` FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND " +
                MATCH + " IS NOT NULL AND (? = 1 OR (ch.is_adult = 0 AND cat.is_adult = 0)) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = cat.country_code || ':' || cat.name) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'country' AND h.`key` = ch.country_code) AND (cat.canonical IS NOT 'events' OR (ch.event_status = 2 AND (ch.event_start_utc IS NULL OR ? <= ch.event_start_utc + 14400000)) OR (ch.event_status = 1 AND ch.event_start_utc IS NOT NULL AND ? >= ch.event_start_utc - 1800000 AND ? <= ch.event_start_utc + 14400000))" +
                " ORDER BY CASE WHEN ? IS NOT NULL AND ch.country_code = ? THEN 0 ELSE 1 END, " + MATCH +
                ", CASE WHEN instr(?, char(31) || ch.`key` || char(31)) > 0 THEN 0 ELSE 1 END, instr(?, char(31) || ch.`key` || char(31))" +
                ", CASE WHEN instr(?, char(31) || ch.country_code || char(31)) > 0 THEN instr(?, char(31) || ch.country_code || char(31)) ELSE 2147483647 END" +
                ", ch.provider_order, ch.`key` LIMIT ? OFFSET ?"
    }
}
