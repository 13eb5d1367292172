package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The TV's readiness for the phone's play commands (the graph's one; MainActivity holds it, the shell hands it to the
 * navigation graph in PairingParams): a command waits until the TV side takes the call and says it is ready, then for
 * the TV's answer.
 */
class TvReadinessGate {
    /**
     * Rendezvous: a send suspends until a collector of eventStream takes the value.
     */
    val eventChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val readyState = MutableStateFlow<Boolean?>(null)

    val eventStream = eventChannel.receiveAsFlow()
    val readyStream = readyState.asStateFlow()

    /** The call in flight (ReadyCheck sets it before it calls the TV side, which carries out its command). */
    @Volatile
    var call: ReadyCheck? = null

    /** What the phone started on the TV (the play gateway's and the multi-view start's; the state's "now"). */
    val remote = SessionToken()

    // Clears the readiness state.
    fun reset() {
        readyState.value = null
    }

    suspend fun awaitReady(command: PlaybackCommand): PlaybackStateUpdate {
        val notReady = PlaybackState4.TV_NOT_READY
        val scope = CompletableDeferred<PlaybackStateUpdate>()

        // Each check gets up to 3 seconds, so the call can wait about 6 seconds. A timeout or
        // false result yields TV_NOT_READY.
        val ready = withTimeoutOrNull(3_000L, ReadyCheck(this, command, scope, null, 20.toByte())) ?: return PlaybackStateUpdate(notReady)
        return if (ready) withTimeoutOrNull(3_000L, SecondCheck(scope, null, 3.toByte())) ?: PlaybackStateUpdate(notReady) else PlaybackStateUpdate(notReady)
    }
}
