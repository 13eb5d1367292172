package unnamed;

import androidx.media3.common.Player;

/**
 * The app's playback hub as its users see it (MainActivity's {@code graph.playback}, the audio
 * focus controller): the published playback state (stateSnapshot: MainActivity mirrors it to the
 * media session, the focus watch follows it) and the commands that act on the player on screen:
 * play and sessionPause (the media session's play and pause), setVolume (lowered while another
 * app holds focus) and focusLost (a lasting loss of focus pauses).
 */
public final class PlaybackCommands {
    public final Player player;
    public final FlowSourceAdapter stateSnapshot;

    public PlaybackCommands(Player player, FlowSourceAdapter stateSnapshot) {
        this.player = player;
        this.stateSnapshot = stateSnapshot;
    }

    /**
     * Whether something plays on screen: with no channel in the published state the commands do
     * nothing.
     */
    private boolean hasPlayback() {
        Object state = this.stateSnapshot.getValue();
        return state instanceof ActivePlaybackState && ((ActivePlaybackState) state).getChannelKey() != null;
    }

    public final void play() {
        if (hasPlayback()) {
            this.player.play();
        }
    }

    public final void sessionPause() {
        if (hasPlayback()) {
            this.player.pause();
        }
    }

    public final void setVolume(float volume) {
        this.player.setVolume(volume);
    }

    public final void focusLost() {
        if (hasPlayback()) {
            this.player.pause();
        }
    }
}
