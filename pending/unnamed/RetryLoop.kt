package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.coroutineContext

/**
 * Waits a frame at a time, up to [MAX_ATTEMPTS] frames, until the item for [gen]
 * is ready; then invokes the current callback in [eventChannel]. The loader's
 * pivot is cleared afterwards if it still points at [gen].
 */
class RetryLoop(
    private val loader: PageLoader2,
    private val gen: Int,
    private val cancel: Boolean,
    private val eventChannel: MutableState<(ResultEvent, Boolean) -> Unit>,
) {
    suspend operator fun invoke() {
        try {
            var i = 0
            // After 30 frames without a ready item, the callback is never invoked.
            while (i < MAX_ATTEMPTS) {
                coroutineContext.frameClock.withFrame(Request(6))
                val channelResult = getMeasuredItem(gen, loader)
                if (channelResult != null && CoroutineLauncher.isReady(channelResult)) {
                    // The callback is read from state now, so the latest one stored runs.
                    eventChannel.value(ResultEvent(ReconnectCap), cancel)
                    break
                }
                i++
            }
        } finally {
            // This also runs on cancellation. A pivot already moved to another gen is kept.
            if (loader.pivot == gen) loader.pivot = -1
        }
    }

    companion object {
        private const val ReconnectCap = 6

        private const val MAX_ATTEMPTS = 30
    }
}
