/*
 * Queries one page of channel rows for an entry, caches the result in the entry's pages under its
 * position, and returns it.
 */
package unnamed

internal class CachedPageLoader(
    private val entry: PageEntry,
    private val minSize: Int,
    private val position: Int,
    private val service: DataSource2
) {

    suspend fun invokeSuspend(): List<Any?> {
        val sourceId = entry.sourceId ?: return emptyList()
        val longValue: Long = sourceId
        // A missing source id, a minSize of zero or less, or a negative position returns an empty
        // list without querying or caching.
        if (minSize <= 0 || position < 0) {
            return emptyList()
        }
        val tag = DataSource2.TAG
        val dao = service.database.channelDao()
        val name = entry.name
        val payload = entry.payload
        val revision = entry.revision
        val list = Coroutines.executeQuery(dao.database, true, false, ChannelKeyQuery(longValue, name, payload, revision, minSize, position)) as List<Any?>
        entry.pages.put(position, list)
        return list
    }
}
