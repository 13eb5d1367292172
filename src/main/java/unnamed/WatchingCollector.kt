package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * What WatchingViewModel follows while it lives (launched when it is built, [kind] 0 to 7; the middle
 * constructor argument is the suspend lambda's completion, null there). Each change re-derives the
 * screen's state (onPlaybackState) from the zap's state:
 * 0 the zap's line-up state; 1 the catch-up state; 2 the held stopped frame; 3 the session's adult
 * unlock (locking again stops an adult channel's screen); 4 the hold hints setting; 5 the stored
 * programmes (a guide load drops the fetched schedules, so they are read again); 6 the guide's
 * availability (the screen's profile); 7 the channel's stream versions as the zap read them (its
 * variants). A failed read of the setting (4) or of the stored programmes (5) goes to the first
 * commit's catch handler of that collector (ErrorLoggingCollector kinds 4 and 5: a network failure is
 * logged and the last state kept, any other propagates); a failed read of the guide's availability goes
 * to SuspendLambdaBase label 2 (a network or database failure is logged, the last state kept and, before
 * any state, shows as no guide).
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
            4 -> host.settings.hintsEnabled()
                .catch(ErrorLoggingCollector(3, null, 4.toByte()) as suspend FlowCollector<Nothing>.(Throwable) -> Unit)
                .collect { refresh() }
            5 -> vm.repository.changes()
                .catch(ErrorLoggingCollector(3, null, 5.toByte()) as suspend FlowCollector<Nothing>.(Throwable) -> Unit)
                .collect {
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
                .catch(SuspendLambda2.withSinkCompletion(SuspendLambdaBase(vm, null, 2.toByte())) as suspend FlowCollector<LoadState3>.(Throwable) -> Unit)
                .collect { state ->
                    vm.profile = state
                    refresh()
                }
        }
    }

    private fun refresh() {
        viewModel.onPlaybackState(viewModel.playerHost.current())
    }
}
