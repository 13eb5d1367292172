package unnamed

import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * WatchingViewModel.resolveAction's lookup (kind 3; the lambda's completion is null): what OK on a
 * programme of the screen's channel list does. [programmeId] names the programme by its start
 * (epoch milliseconds, the schedule rows' only key) on channel [channelKey]; when the channel's
 * catch-up reaches it, [result] becomes its PlayCatchup in the list on screen. Otherwise [result]
 * is left as it is. [title] is the programme's title as the list showed it.
 */
class LookupTask(
    private val result: Ref.ObjectRef<Any?>,
    private val viewModel: WatchingViewModel,
    private val channelKey: String,
    private val programmeId: String,
    @Suppress("UNUSED_PARAMETER") private val title: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val start = programmeId.toLongOrNull() ?: return
        val channel = viewModel.channelRepository.loadChannels(listOf(channelKey)).firstOrNull() ?: return
        val catchup = channel.catchup ?: return
        val now = viewModel.clock.millis()
        if (!catchup.isAvailable() || !TimeshiftUrlBuilder.isWithinWindow(catchup.catchupHours(), start, now)) return
        val list = viewModel.playerHost.current().channelRef ?: viewModel.listRef ?: return
        val repository = viewModel.repository
        val instant = Instant.ofEpochMilli(start)
        val guide = withContext(repository.dispatcher) { repository.getGuide(listOf(channelKey), instant, instant.plusMillis(1L)) }
        val programme = guide[channelKey]?.firstOrNull { it.start == instant } ?: return
        result.element = PlayCatchup(channelKey, list, viewModel.rankedAt, programme)
    }
}
