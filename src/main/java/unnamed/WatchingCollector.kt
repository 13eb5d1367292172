package unnamed

import android.util.Log
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * What WatchingViewModel follows while it lives (launched when it is built, [kind] 0 to 7; the middle
 * constructor argument is the suspend lambda's completion, null there). Each change re-derives the
 * screen's state (onPlaybackState) from the zap's state:
 * 0 the zap's line-up state; 1 the catch-up state; 2 the held stopped frame; 3 the session's adult
 * unlock (locking again stops an adult channel's screen); 4 the hold hints setting; 5 the stored
 * programmes (a guide load drops the fetched schedules, so they are read again); 6 the guide's
 * availability (the screen's profile); 7 the channel's stream versions as the zap read them (its
 * variants). A failed read of the guide or the setting is logged and the
 * last state kept (as the first commit's collectors' catch handlers do: ErrorLoggingCollector 4 and
 * 5, SuspendLambdaBase 2), and a failed guide availability shows as no guide.
 */
class WatchingCollector(
    private val viewModel: WatchingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val host = vm.playerHost
        when (kind) {
            0 -> host.status.collect { vm.onPlaybackState(it) }
            1 -> vm.catchupController.sharedState.collect { refresh() }
            2 -> vm.stoppedFrameCapture.frameFlow.collect { refresh() }
            3 -> vm.cacheCleaner.unlocked.collect { unlocked ->
                if (!unlocked && vm.locked && !vm.ended) {
                    vm.stop()
                }
            }
            4 -> host.settings.hintsEnabled().keepLast("Hold-hint").collect { refresh() }
            5 -> vm.repository.changes().keepLast("Guide-changes").collect {
                vm.schedulesByChannel.clear()
                refresh()
            }
            7 -> host.outputState.collect { list ->
                // The channel's stream versions, as the zap read them, are its variants on screen.
                if (list is LiveStreamList && list.channelKey != null) {
                    vm.watchingPlaceholderCache[list.channelKey] = list.options
                    refresh()
                }
            }
            else -> vm.repository.guideState()
                .catch { cause ->
                    if (cause !is IOException && !CommonUtils2.isDatabaseError(cause)) throw cause
                    Log.w("WatchingViewModel", "Guide-availability collector failed (" + cause.javaClass.simpleName + "); keeping last state")
                    // Only the first handled failure seeds the profile with NONE.
                    if (vm.profile == null) {
                        vm.profile = LoadState3.NONE
                        refresh()
                    }
                }
                .collect { state ->
                    vm.profile = state
                    refresh()
                }
        }
    }

    private fun refresh() {
        viewModel.onPlaybackState(viewModel.playerHost.current())
    }

    /** A read or storage failure of the flow is logged and the last state kept; any other is rethrown. */
    private fun <T> Flow<T>.keepLast(what: String): Flow<T> = catch { cause ->
        if (cause !is IOException && !CommonUtils2.isDatabaseError(cause)) throw cause
        Log.w("WatchingViewModel", what + " collector failed (" + cause.javaClass.simpleName + "); keeping last state")
    }
}
