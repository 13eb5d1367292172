/*
 * Starts up to three loads at once in the caller's scope and waits for them. loaderC retries at a
 * position derived from index, and the optional loaderA and loaderB each request a fitting range.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Starts the loads around [index] in parallel and waits for each of them in turn. */
private class CoroutineWorkerBlock(
    private val pageList: PagedSearchSource,
    private val index: Int,
    private val config: PagingInfo,
    private val loaderA: PageLoader4?,
    private val loaderB: PageLoader4?,
    private val loaderC: PageLoader4,
) {
    suspend fun run(scope: CoroutineScope) {
        val total = pageList.count()
        // No retry is started for an empty list, since it has no position to clamp into.
        val centerJob = if (total > 0) {
            val pos = (index - config.typeAt(ChannelKind.CHANNELS)).clamp(0, pageList.count() - 1)
            scope.async { loaderC.retryLoad(pos) }
        } else null

        val earlierJob = loaderA?.let {
            scope.async { it.requestFittingRange(config, index) }
        }
        val laterJob = loaderB?.let {
            scope.async { it.requestFittingRange(config, index) }
        }

        // join waits without rethrowing a failure of the centre job, while the two await calls
        // rethrow.
        centerJob?.join()
        earlierJob?.await()
        laterJob?.await()
    }
}
