package unnamed

/**
 * The series cards of one browse list, [count] in all, read page by page: [keys] gives the chosen
 * series key of each card for (limit, offset), and each card's series row is read from the series
 * table (the series twin of [FilmPagingSource]).
 */
class SeriesPagingSource(
    val repository: VodRepository2,
    val sourceId: Long,
    val count: Int,
    val keys: suspend (Int, Int) -> List<String?>,
) : PagedSearchSource {

    /** A fixed list of card keys, such as the series being watched or changed lately. */
    constructor(repository: VodRepository2, sourceId: Long, cardKeys: List<String>) :
        this(repository, sourceId, cardKeys.size, { limit, offset -> cardKeys.drop(offset).take(limit) })

    override fun count(): Int = count

    /** The card keys from [from] up to [to] (exclusive), clamped to the list. */
    override suspend fun loadPageRange(from: Int, to: Int): List<String> {
        val end = minOf(to, count)
        if (from < 0 || from >= end) return emptyList()
        return keys(end - from, from).filterNotNull()
    }

    /** The series of the cards from [offset], at most [limit] of them; a key whose row is gone is left out. */
    override suspend fun loadPage(offset: Int, limit: Int): List<Series> {
        if (limit <= 0) return emptyList()
        val dao = repository.database.seriesDao
        return loadPageRange(offset, offset + minOf(limit, count)).mapNotNull { dao.findSeries(sourceId, it) }
    }
}
