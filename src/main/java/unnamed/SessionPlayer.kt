package unnamed

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The player the app's media session (`norverio.watching`) shows: a mirror of the published
 * playback state ([update]: the channel on screen as the current item, playing or paused), whose
 * play and pause hand on to the playback hub's [play] and [pause] (PlaybackCommands.play /
 * sessionPause), so a media key or a controller's transport command acts on the app's playback.
 */
class SessionPlayer(
    looper: Looper,
    private val play: Function0<*>,
    private val pause: Function0<*>,
) : SimpleBasePlayer(looper) {

    private var playback: ActivePlaybackState = ActivePlaybackState(null, false, false)

    fun update(state: ActivePlaybackState) {
        playback = state
        invalidateState()
    }

    override fun getState(): State {
        val builder = State.Builder()
            .setAvailableCommands(COMMANDS)
            .setPlayWhenReady(playback.playing, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        val key = playback.channelKey
        if (key == null) {
            return builder.setPlaybackState(Player.STATE_IDLE).build()
        }
        val item = MediaItemData.Builder(key)
            .setMediaItem(MediaItem.Builder().setMediaId(key).build())
        if (playback.live) {
            item.setLiveConfiguration(MediaItem.LiveConfiguration.UNSET)
        }
        return builder
            .setPlaylist(listOf(item.build()))
            .setPlaybackState(Player.STATE_READY)
            .build()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        if (playWhenReady) play.invoke() else pause.invoke()
        return Futures.immediateVoidFuture()
    }

    override fun handleRelease(): ListenableFuture<*> = Futures.immediateVoidFuture()

    companion object {
        /** What a controller of the session may do: play/pause, read the current item, release. */
        private val COMMANDS = Player.Commands.Builder()
            .addAll(
                Player.COMMAND_PLAY_PAUSE,
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                Player.COMMAND_GET_TIMELINE,
                Player.COMMAND_GET_METADATA,
                Player.COMMAND_RELEASE,
            )
            .build()
    }
}
