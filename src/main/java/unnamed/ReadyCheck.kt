package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * TvReadinessGate.awaitReady's first step (its lambda was lost; [kind] 20 of it): the gate's last answer is
 * cleared, the TV side is called through the gate's rendezvous channel (the send waits until the TV takes it; the
 * call, this, waits in the gate's [TvReadinessGate.call]) and
 * the TV's answer, whether it is ready for [command], is awaited. [session] is where the TV side answers the command
 * itself (SecondCheck awaits it).
 */
class ReadyCheck(
    private val gate: TvReadinessGate,
    val command: PlaybackCommand,
    val session: CompletableDeferred<PlaybackStateUpdate>,
    continuation: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        gate.reset()
        gate.call = this
        gate.eventChannel.send(Unit)
        return gate.readyStream.filterNotNull().first()
    }
}
