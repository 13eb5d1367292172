/*
 * Adapts a tile-advance call into a suspend lambda over a CoroutineScope, so it can be launched as
 * a coroutine body. Invoking it forwards the stored key, tile, pending value and flag to
 * advanceTile.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ScheduleRunner(
    private val controller: MultiViewController,
    private val key: Long,
    private val tile: ItemState,
    private val pending: Long,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val ls = MultiViewController.RETRY_DELAYS_MS
        controller.advanceTile(key, tile, pending, enabled)
    }
}
