package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * VodPlayerController's seek hold: while the key of [request] stays held (hold [token] is still the player's and
 * its request is still [request]), the target moves on by the request's steps every [delayMs].
 */
class SeekHoldTask(
    private val delayMs: Long,
    private val player: VodPlayer,
    private val token: Long,
    private val request: SeekRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(delayMs)
            if (player.seekGeneration != token || player.seekRequest !== request) return
            player.seekBy(request.steps * 30000L)
        }
    }
}
