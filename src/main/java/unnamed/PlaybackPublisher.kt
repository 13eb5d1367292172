package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The player's side of the app's playback state (the graph's playbackState, which the media session
 * `norverio.watching`, the audio focus watch and the watch recorder follow): what the zap's output link
 * shows (a film, an episode or a catch-up programme, as VodPlayer and CatchupController publish it),
 * else the live channel on the zap, else nothing. The first commit's hub ranks its slots the same way
 * (pending RequestStateHolder.publishState); the lines that filled its live slot were lost.
 */
object PlaybackPublisher {
    /** What plays: the link's item (playing while it plays or loads), else the zap's channel (playing unless paused). */
    @JvmStatic
    fun stateOf(line: LineUpConfig, output: PlayState): ActivePlaybackState {
        if (output.isPublishable) {
            val playing = output.state == PlaybackState2.PLAYING || output.state == PlaybackState2.BUFFERING
            return ActivePlaybackState(output.key, playing, output.live)
        }
        val channel = line.channel
        if (line.active && channel != null) {
            return ActivePlaybackState(channel.key, !line.paused, line.isLive)
        }
        return ActivePlaybackState(null, false, false)
    }

    /** Publishes what [zap] plays into [published] from now on, on [scope]. */
    @JvmStatic
    fun launch(zap: ZapController, published: MutableStateFlow<ActivePlaybackState>, scope: CoroutineScope): Job =
        scope.launch {
            combine(zap.state, zap.outputLinkController.state) { line, output -> stateOf(line as LineUpConfig, output as PlayState) }
                .collect { published.value = it }
        }
}
