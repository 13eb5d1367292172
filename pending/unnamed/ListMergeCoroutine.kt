/*
 * Serves as a three-argument suspend callback, and resultType decides how its last two arguments
 * are read. For 0, the owner is a ZapController, the arguments are a source id and a selected
 * list, and the result is a MergeResult. For any other value, the owner is a TimelineViewModel,
 * the arguments are an Instant range, and the result is a repository query run in the repository's
 * context.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.withContext

/** Suspend callback with two variants selected by [resultType]. */
class ListMergeCoroutine(
    private val owner: BaseViewModel,
    private val resultType: Byte,
) : suspend (List<*>, Any?, Any?) -> Any? {

    override suspend fun invoke(channels: List<*>, second: Any?, third: Any?): Any? {
        return when (resultType) {
            0.toByte() -> {
                val controller = owner as ZapController
                val activeSourceId = controller.activeSourceId
                val sourceId = second as String
                val selectedChannels = third as List<*>
                val dataSource = controller.dataSource.fetch()
                // The result's name may be null when findBestMatch returns no match.
                val dbMatch = findBestMatch(channels, sourceId, activeSourceId, dataSource)
                // The merged list is used only for its display names. The original channels go
                // into MergeResult unchanged.
                val mergedResult = mergeByKeys(channels, KeySelector(23.toByte()), activeSourceId, dataSource, selectedChannels)
                val displayNames = mergedResult.map { it.name }
                MergeResult(dbMatch?.name, channels, displayNames, true)
            }

            else -> {
                val repository = (owner as TimelineViewModel).repository
                val from = second as Instant
                val to = third as Instant
                // Whatever the range query returns in the repository context becomes the
                // callback's result.
                withContext(repository.context, ChannelRangeQuery(channels, repository, from, to, null))
            }
        }
    }
}
