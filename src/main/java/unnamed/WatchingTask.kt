package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * WatchingViewModel's own tasks (the last constructor argument but one is the suspend lambda's
 * completion, null at every call):
 * - the opening (launched when the view model is built): the channel of the screen's arguments is
 *   read from the catalogue and tuned in its list, and its archive programme (the arguments'
 *   catch-up start, stop and title: the guide's PlayCatchup) is played in place of live; an adult
 *   channel needs the session's unlock, and without it watching stops;
 * - kind 6 (pausing live with a surface to copy): the picture is held (at most 200 ms), then live
 *   is paused for catch-up of [programme];
 * - kind 8 (switchChannel): [channelKey] is read from the catalogue and tuned in the list on screen.
 */
class WatchingTask private constructor(
    private val viewModel: WatchingViewModel,
    private val kind: Int,
    private val channel: ChannelInfo2?,
    private val programme: ProgrammeEntry?,
    private val channelKey: String?,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: WatchingViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(viewModel, 0, null, null, null)

    constructor(
        viewModel: WatchingViewModel,
        channel: ChannelInfo2,
        programme: ProgrammeEntry?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, kind, channel, programme, null)

    constructor(
        viewModel: WatchingViewModel,
        channelKey: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, kind, null, null, channelKey)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> holdAndPause(channel!!)
            8 -> tune(channelKey!!)
            else -> open()
        }
    }

    private suspend fun open() {
        val vm = viewModel
        vm.active = true
        val channel = vm.channelRepository.loadChannels(listOf(vm.initialChannel)).firstOrNull()
        if (channel == null || !allowed(channel)) {
            vm.stop()
            return
        }
        // A screen opened stopped shows the channel and plays nothing.
        if (vm.stoppedAtStart) {
            return
        }
        // The channel is tuned in its list (the zap and the watching state move to it); an archive programme then
        // plays in its place (openVod drops the tune's live open), so seeking and zapping go on from this channel.
        tuneIn(channel, vm.listRef)
        val start = vm.catchupStartMs
        if (start >= 0L) {
            val catchup = channel.catchup
            val stop = vm.catchupStopMs.takeIf { it >= 0L }
            // A programme whose catch-up is refused (none, outside the window, suppressed) is not played.
            if (catchup == null || !CatchupController.tryStartArchive(vm.catchupController, channel.key, channel.name, catchup, start,
                    vm.catchupTitle, start, stop)
            ) {
                vm.stop()
            }
        }
    }

    private suspend fun tune(key: String) {
        val channel = viewModel.channelRepository.loadChannels(listOf(key)).firstOrNull() ?: return
        if (!allowed(channel)) {
            viewModel.stop()
            return
        }
        tuneIn(channel)
    }

    /** An adult channel plays only while adult content is unlocked; the view model remembers it is locked. */
    private fun allowed(channel: ChannelInfo2): Boolean {
        viewModel.locked = channel.isAdult
        return !channel.isAdult || viewModel.cacheCleaner.unlocked.value
    }

    /**
     * Tunes [channel] in [first] (the opening's: the arguments' list, as the zap keeps the list of the screen before),
     * else the list on screen or the arguments' list; the session is recorded for stop and onCleared.
     */
    private fun tuneIn(channel: ChannelInfo2, first: ChannelList? = null) {
        val host = viewModel.playerHost
        val list = first ?: host.current().channelRef ?: viewModel.listRef ?: return
        host.tune(list, viewModel.rankedAt, channel)
        viewModel.sessionId = host.playback.value.sessionId
    }

    private suspend fun holdAndPause(channel: ChannelInfo2) {
        val vm = viewModel
        withTimeoutOrNull(200L) { vm.stoppedFrameCapture.captureFrame(channel.key, null) }
        val window = channel.catchup ?: return
        CatchupController.pauseLive(vm.catchupController, channel.key, channel.name, window, programme?.title,
            programme?.start?.toEpochMilli(), programme?.end?.toEpochMilli())
    }
}
