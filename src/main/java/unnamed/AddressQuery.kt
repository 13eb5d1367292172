package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** VodPlayerController's retry (kind 12): the presenter's player opens its item again where it stood. */
class AddressQuery(
    private val presenter: VodPlaybackPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.Main.immediate) {
            val player = presenter.playbackController
            player.reopen((player.state.value as VodState).positionMs)
        }
    }
}
