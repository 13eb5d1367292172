package unnamed

import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * request picks how channel and body are cast; a mismatched pair throws ClassCastException.
 */
internal class SourceSyncJob(
    private val request: Byte,
    private val size: Long,
    private val channel: Any,
    private val body: Any,
) {
    suspend fun invokeImpl(): Any? {
        val syncManager = channel
        // Codes 0 to 7 each name one target; any other code maps a list of CategoryEntry to
        // StreamVersion.
        when (request.toInt()) {
            1 -> {
                val req = body
                val encoder = syncManager as PlaybackResolver
                withContext(encoder.ioContext, FetchSourceItemsTask(encoder, size, req as String, null))
                return Unit
            }
            5 -> {
                val req = body
                val encoder = syncManager as SeriesViewModel
                val repository = encoder.repository
                withContext(repository.ioContext, FetchCatalogTask(repository, size, req as String, null))
                return Unit
            }
            3 -> {
                val req = body
                val resolver = syncManager as SeriesDao
                resolver.upsertSeries(size, req as ArrayList<*>)
                return Unit
            }
            6 -> {
                val req = body
                val encoder = syncManager as DaoHolder
                return encoder.processBatches(size, req as ByteArray)
            }
            2 -> {
                val req = body
                val encoder = syncManager as VodRepository2
                withContext(encoder.ioContext, FetchCatalogTask(encoder, size, req as String, null))
                return Unit
            }
            7 -> {
                val cache = body as ByteArray
                return (syncManager as MoveRepository).deleteMove(cache, size)
            }
            0 -> {
                val req = body
                val encoder = (syncManager as ImportSession).client
                withContext(encoder.ioContext, FetchSourceItemsTask(encoder, size, req as String, null))
                return Unit
            }
            4 -> {
                val store = (syncManager as StreamSync).store
                val ref = body as StreamRef
                return withContext(store.ioContext, ScopedTask(store, ref, size, null, 19))
            }
            else -> {
                val entries = syncManager as VodActionJobOwner
                val list = body as List<*>
                val executor = entries.jobQueue.executor

                // The output keeps input order and size, with one StreamVersion per entry.
                val result = ArrayList<StreamVersion>(list.size)
                var index = 0
                for (item0 in list) {
                    val item = item0 as CategoryEntry

                    // Locale.ROOT keeps lowercasing independent of the device language.
                    val normalizedName = item.name?.lowercase(Locale.ROOT)
                    // Entries without an id get a negative one from their position
                    val resolvedId = item.id ?: -(index + 1L)

                    val mapped = StreamVersion(
                        categoryId = resolvedId,
                        nameNormalized = listOfNotNull(normalizedName),
                        name = item.id,
                        action = ScopedTask(executor, size, item, null, 18),
                    )
                    result.add(mapped)
                    // Advanced for every entry, including those that have an id.
                    index++
                }
                return result
            }
        }
    }
}
