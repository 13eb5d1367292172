/*
 * Variant 0 builds a SourceSyncJob from holder, amount and text and passes it to mh8.m. Any other
 * variant runs a copy of itself as variant 0 inside withContext, so the same work happens after
 * the context switch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PeriodicRetryJob(
    val holder: ListUtilsHolder,
    val amount: Long,
    val text: String,
    val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> {
                val task = SourceSyncJob(holder, amount, text, null, 2)
                mh8.m(task)
            }
            else -> {
                // Runs the first variant in the given context.
                withContext(h66.s, PeriodicRetryJob(holder, amount, text, 0))
            }
        }
    }
}
