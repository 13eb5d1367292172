package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * VodPlaybackPresenter's follower of its player (kind 0): each player state is shown as the presenter's
 * status (PlayerStatus), position, duration, seek and buffering, and an end closes nothing but marks the item finished.
 * While the item plays (or is paused) the presenter follows the tracks of its player (followTracks, on the player's thread).
 */
class StartupCoroutine(
    private val presenter: VodPlaybackPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var following = false
        try {
            presenter.playbackController.state.collect { value ->
                val vod = value as VodState
                val playing = vod.phase is PlayingState2 || vod.phase is PausedState2
                if (playing != following) {
                    following = playing
                    withContext(Dispatchers.Main) { presenter.followTracks(playing) }
                }
                val status = when (vod.phase) {
                    is PlayingState2 -> PlayerStatus.PLAYING
                    is PausedState2 -> PlayerStatus.PAUSED
                    is HeldState -> PlayerStatus.REOPENED
                    is ErrorResult2 -> PlayerStatus.ERROR
                    // Idle, buffering and stopped show as connecting.
                    else -> PlayerStatus.CONNECTING
                }
                while (true) {
                    val current = presenter._state.value as SearchUiState
                    val next = SearchUiState.copy(current, status, vod.positionMs, vod.displayPositionMs, vod.durationMs, vod.seeking,
                        vod.buffering, vod.finished, false, false, false, false, (vod.phase as? ErrorResult2)?.error, false, false,
                        null, null, null, null, false, 0x7F780)
                    if (presenter._state.compareAndSet(current, next)) {
                        if (next != current) presenter.onCallback.invoke(next)
                        break
                    }
                }
            }
        } finally {
            if (following) withContext(NonCancellable + Dispatchers.Main) { presenter.followTracks(false) }
        }
    }
}
