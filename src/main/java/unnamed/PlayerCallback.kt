package unnamed

import kotlin.coroutines.Continuation

/**
 * WatchingViewModel's listener on the zap controller (ZapController.listener; kind 4, the middle
 * argument the lambda's completion, null): the live zap's chains tell it what befalls them, and
 * each event re-derives the screen's state from the zap's.
 */
class PlayerCallback(
    private val viewModel: WatchingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : PlaybackListener {
    private fun refresh() {
        viewModel.onPlaybackState(viewModel.playerHost.current())
    }

    override fun onPausedChanged(paused: Boolean) = refresh()

    override fun reset(resetPipeline: Boolean) = refresh()

    override fun updatePlayhead(positionMs: Long, durationMs: Long?) = Unit

    override fun startTicking(positionMs: Long, durationMs: Long?) = refresh()

    override fun onStopped() = refresh()

    override fun attach(failure: Renderer?, error: StreamError?, action: RecoveryAction?) = refresh()

    override fun resume() = refresh()
}
