package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The pairing side of the onboarding routes (MainActivity's third view model; the Welcome and Importing routes'):
 * the pairing lifecycle [settings], the import controller [imports] whose current import the pairing adopts
 * (TaskDispatcher4 kind 16 reads it as `localPeer`), and the two conduits of the phone pairing's screen content
 * ([incoming]: to the TV's screens, [outgoing]: from them), kept across the activity's recreation.
 */
class SettingsViewModel(
    @JvmField val settings: RepositoryInput,
    @JvmField val imports: BatchSource,
) : ViewModel() {
    @JvmField
    val incoming = PairingChannel()

    @JvmField
    val outgoing = PairingChannel()

    override fun onCleared() {
        incoming.close()
        outgoing.close()
    }
}

/** A one-way conduit of the pairing: what one side sends, the other receives once, in order. */
class PairingChannel {
    private val channel = Channel<Any>(Channel.BUFFERED)

    /** The messages as they arrive. */
    val messages: Flow<Any> = channel.receiveAsFlow()

    /** Sends [message]; false when the conduit is full or closed. */
    fun send(message: Any): Boolean = channel.trySend(message).isSuccess

    fun close() {
        channel.close()
    }
}
