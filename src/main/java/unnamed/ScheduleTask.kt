package unnamed

import java.time.Instant
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The watching screen's schedule of [channel] (WatchingViewModel launches it once per channel, kind
 * 1; the lambda's completion is null): its programmes from the start of the catch-up window (a day at
 * most, CatchupInfo) to half a day ahead, read from the guide, become the channel's row, and the screen
 * shows its now and next. The half day ahead is this build's choice; no first-commit line gives it.
 */
class ScheduleTask(
    private val viewModel: WatchingViewModel,
    private val channel: ChannelInfo2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val now = Instant.ofEpochMilli(viewModel.clock.millis())
        val guide = withContext(repository.dispatcher) {
            repository.getGuide(listOf(channel.key), now.minusSeconds(24 * 3600L), now.plusSeconds(12 * 3600L))
        }
        viewModel.schedulesByChannel[channel.key] = guide[channel.key] ?: emptyList()
        viewModel.onPlaybackState(viewModel.playerHost.current())
    }
}
