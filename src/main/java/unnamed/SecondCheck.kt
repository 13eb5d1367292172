package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * TvReadinessGate.awaitReady's second step (its lambda was lost; [kind] 3 of it): the TV side's answer to the
 * command, once the TV said it was ready.
 */
class SecondCheck(
    private val session: CompletableDeferred<PlaybackStateUpdate>,
    continuation: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> PlaybackStateUpdate {
    override suspend fun invoke(scope: CoroutineScope): PlaybackStateUpdate = session.await()
}
