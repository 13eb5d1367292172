package unnamed

/**
 * A channel list opened for watching and held in memory (ContentRepository's favourites, country and
 * category lists): [loadPage] gives the rows' keys as [keyOf] reads them (what
 * PagedSearchSource.searchIndex finds a channel by), [loadPageRange] the rows themselves. Both take a
 * start and a count; a range past the end is cut, a negative start or a count below 1 gives nothing.
 * Read by position ([ChannelList2]), it is a Home tab's channels.
 */
class ResultHolder2(
    @JvmField val items: List<Any?>,
    @JvmField val keyOf: (Any?) -> Any?,
) : PagedSearchSource, ChannelList2 {

    override fun count(): Int = items.size

    override fun size(): Int = items.size

    override fun get(index: Int): Any? = items[index]

    override fun keyAt(index: Int): Any? = keyOf(items[index])

    override suspend fun loadPage(offset: Int, limit: Int): Any = slice(offset, limit).map(keyOf)

    override suspend fun loadPageRange(from: Int, to: Int): Any = slice(from, to)

    private fun slice(start: Int, count: Int): List<Any?> {
        if (start < 0 || count <= 0 || start >= items.size) return emptyList()
        return ArrayList(items.subList(start, minOf(items.size, start + count)))
    }
}
