/*
 * Runs one of two coroutine bodies for a VodPlaybackPresenter, chosen by kind. Kind 0 merges the
 * playback state, player errors, captions, language and network status into one flow and passes
 * each combined value to a StateMachineStep. Any other kind waits one second and then, if playback
 * is still buffering in a playing phase, marks the buffering notice as shown and emits the new
 * state.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class DelayedRefreshLambda(private val owner: VodPlaybackPresenter, private val kind: Byte) {
    suspend fun run() {
        when (this.kind.toInt()) {
            0 -> {
                val player: MobilePlayerEngine = this.owner.player
                val inputs = combine(this.owner.playbackController.state, player.errorStateFlow, player.captionsController.captions, this.owner.languageState, OverlayInputsConstructorRef.constructorRef)
                val networkStatus = player.networkMonitor.status()
                val combineStep: CombineStep = CombineStep(3, null, 2.toByte())
                val collector: StateMachineStep = StateMachineStep(this.owner, 3.toByte())
                // collect suspends here for as long as the combined flow keeps emitting.
                combine(inputs, networkStatus, combineStep).collect(collector)
            }
            else -> {
                delay(1000L)
                val value: VodState = this.owner.playbackController.state.value
                // The check runs after the delay, so a buffering spell shorter than one second
                // shows no notice.
                if (value.phase is PlayingState2 && value.buffering) {
                    val state: MutableStateFlow<SearchUiState> = this.owner.playbackState
                    while (true) {
                        val current: SearchUiState = state.value
                        val next: SearchUiState = current.copy(bufferingNoticeShown = true)
                        // If another writer changed the state between the read and the swap, the
                        // loop rereads it and tries again. The emit happens only after a
                        // successful swap, so the sink gets the value that was actually stored.
                        if (state.compareAndSet(current, next)) {
                            this.owner.stateSink.emit(next)
                            break
                        }
                    }
                }
            }
        }
    }
}
