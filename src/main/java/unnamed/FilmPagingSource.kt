package unnamed

/**
 * The film cards of one browse list, [count] in all, read page by page: [keys] gives the chosen
 * film key of each card for (limit, offset), and the films are read with
 * [VodRepository.loadFilmSummaries] for the source and fingerprint.
 */
class FilmPagingSource(
    val repository: VodRepository,
    val sourceId: Long,
    val fingerprint: ByteArray,
    val count: Int,
    pageKeys: Function<*>,
) : PagedSearchSource {

    /**
     * The page query: a Kotlin suspend lambda, or a hand-written frame of arity 3 (limit, offset,
     * continuation) such as [FilmPageQuery], which the suspend function type casts to.
     */
    /** A fixed list of card keys, such as the recently watched or recently added films. */
    constructor(repository: VodRepository, sourceId: Long, fingerprint: ByteArray, cardKeys: List<String>) :
        this(repository, sourceId, fingerprint, cardKeys.size, fixedKeys(cardKeys))

    @Suppress("UNCHECKED_CAST")
    val keys = pageKeys as suspend (Int, Int) -> List<String>

    override fun count(): Int = count

    /** The card keys from [from] up to [to] (exclusive), clamped to the list. */
    override suspend fun loadPageRange(from: Int, to: Int): List<String> {
        val end = minOf(to, count)
        if (from < 0 || from >= end) return emptyList()
        return keys(end - from, from)
    }

    /** The films of the cards from [offset], at most [limit] of them. */
    override suspend fun loadPage(offset: Int, limit: Int): List<FilmBrowseItem> {
        if (limit <= 0) return emptyList()
        val cardKeys = loadPageRange(offset, offset + minOf(limit, count))
        if (cardKeys.isEmpty()) return emptyList()
        return repository.loadFilmSummaries(sourceId, cardKeys, fingerprint)
    }

    private companion object {
        fun fixedKeys(cardKeys: List<String>): suspend (Int, Int) -> List<String> =
            { limit, offset -> cardKeys.drop(offset).take(limit) }
    }
}
