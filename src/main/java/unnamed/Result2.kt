package unnamed

/**
 * The films or the series a search found (DataLoader's film and series results): [size] of them, a page of keys
 * from [loadPage] or [loadIds], the same page's rows ([TitleMatch]) from [loadPageRange].
 */
interface Result2 : PagedSearchSource {
    fun size(): Int

    fun totalCount(): Int

    /** The keys of [count] results from [offset]. */
    suspend fun loadIds(offset: Int, count: Int): List<String>
}

/**
 * A film or series a search found: its key, title, year and country, in the source [sourceId] (its page's route), and
 * its [kind] (MOVIES or SERIES: the grid draws and opens each its own way).
 */
class TitleMatch(
    @JvmField val key: String,
    @JvmField val title: String,
    @JvmField val year: Int?,
    @JvmField val countryCode: String,
    @JvmField val sourceId: Long,
    @JvmField val kind: ChannelKind,
)

/** Search results held in full, in their rank order. */
class TitleMatches(@JvmField val rows: List<TitleMatch>) : Result2 {
    override fun size(): Int = rows.size

    override fun totalCount(): Int = rows.size

    override fun count(): Int = rows.size

    override suspend fun loadIds(offset: Int, count: Int): List<String> = slice(offset, count).map { it.key }

    override suspend fun loadPage(offset: Int, limit: Int): Any = loadIds(offset, limit)

    /** The rows of [limit] results from [offset] (the second argument counts, as in the channel search's pages). */
    override suspend fun loadPageRange(from: Int, to: Int): Any = slice(from, to)

    private fun slice(offset: Int, count: Int): List<TitleMatch> {
        if (offset < 0 || count <= 0 || offset >= rows.size) return emptyList()
        return rows.subList(offset, minOf(rows.size, offset + count))
    }
}
