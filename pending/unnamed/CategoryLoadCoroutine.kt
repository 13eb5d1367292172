/*
 * Turns an incoming (source id, blob) pair into one flow and forwards everything it emits to the
 * collector. A null source id yields an empty-list flow. Otherwise a categories flow, which is
 * empty for a zero-length blob and a query on "user_category" otherwise, is joined with the
 * channel stream, adding a second "other" stream when includeOther is set.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryLoadCoroutine(
    private val watchlist: Watchlist,
    private val filter: String,
    private val includeOther: Boolean,
    private val stamp: Long
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val database = watchlist.database
        // The unchecked cast expects a Pair whose second element is a non-null ByteArray; any
        // other value throws ClassCastException here.
        val pair = value as Pair<Long?, ByteArray>
        val sourceId = pair.first
        val blob = pair.second
        val empty = emptyList<Any?>()

        val flow: Flow<*> = if (sourceId == null) {
            ValueFlow(empty, 3)
        } else {
            val categories: Flow<*> = if (blob.size == 0) {
                ValueFlow(empty, 3)
            } else {
                val dao = database.vodCategoryDao
                RoomDbKt.create(dao.database, false, arrayOf("user_category"), BlobBlock(blob, filter, 3))
            }

            // The includeOther flag is passed through to channelDao.stream as its boolean
            // argument, so each branch asks for a different stream.
            if (!includeOther) {
                val items = database.channelDao.stream(sourceId, stamp, filter, false, blob)
                ChannelQueryRepository(items, categories, FetchFlow(watchlist, stamp, null), 1)
            } else {
                val items = database.channelDao.stream(sourceId, stamp, filter, true, blob)
                val other = database.channelDao.other(sourceId, filter, blob)
                CoreActivityKt.combine(items, other, categories, DispatchFlow(stamp, watchlist, null, filter))
            }
        }

        FlowEmitters.collect(collector, flow)
    }
}
