package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * WatchingViewModel.openProgramme's work (kind 20; the lambda's completion is null): [programme] of
 * channel [channelKey] is played from its start out of the channel's archive
 * (CatchupController.tryStartArchive). A channel without catch-up, or a programme outside its
 * window (one that has not started yet among them), is refused and what plays goes on; one that
 * started within the last ten seconds is live, and a catch-up on screen goes back to live.
 */
class ProgrammeTask(
    private val viewModel: WatchingViewModel,
    private val channelKey: String,
    private val programme: ProgrammeEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channel = viewModel.channelRepository.loadChannels(listOf(channelKey)).firstOrNull() ?: return
        val catchup = channel.catchup ?: return
        val start = programme.start.toEpochMilli()
        CatchupController.tryStartArchive(viewModel.catchupController, channel.key, channel.name, catchup, start, programme.title, start,
            programme.end.toEpochMilli())
    }
}
