package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Binds the app's playback state to the watch recorder: while a live channel plays, its session is
 * recorded as watch_event minutes ([UsageTracker]: first row after 10 s, then once a minute); a
 * change of channel or a stop flushes it. NorveRioApplication launches [session] once ([started])
 * on [context].
 */
class WatchRecorderBinding(
    private val playback: StateFlow<ActivePlaybackState>,
    private val tracker: UsageTracker,
    @JvmField val context: CoroutineScope,
) {
    @JvmField val started = AtomicBoolean(false)

    suspend fun session() {
        playback.collect { state ->
            tracker.startSession(state.channelKey, state.playing && state.live, false)
        }
    }
}
