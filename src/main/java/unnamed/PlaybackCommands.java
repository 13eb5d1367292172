package unnamed;

import androidx.media3.common.Player;
import kotlin.jvm.functions.Function0;

/**
 * The app's playback hub as its users see it (MainActivity's {@code graph.playback}, the audio
 * focus controller): the published playback state (stateSnapshot: MainActivity mirrors it to the
 * media session, the focus watch follows it; {@link PlaybackPublisher} fills it from the zap) and
 * the commands that act on what plays: play and sessionPause (the media session's play and pause),
 * setVolume (lowered while another app holds focus) and focusLost (a lasting loss of focus pauses).
 * Built over the zap (the graph's), a command goes to the owner of the zap's output link (a film,
 * an episode or a catch-up programme) when one holds it, else to the live channel on the zap's
 * current player, as the first commit's hub switches on what it publishes; built over a player,
 * it acts on that player.
 */
public final class PlaybackCommands {
    /** The player the commands act on when built without a zap; null otherwise. */
    public final Player player;
    /** The zap whose output link and current player the commands reach; null when built over a player. */
    public final ZapController zap;
    public final FlowSourceAdapter stateSnapshot;

    public PlaybackCommands(Player player, FlowSourceAdapter stateSnapshot) {
        this.player = player;
        this.zap = null;
        this.stateSnapshot = stateSnapshot;
    }

    public PlaybackCommands(ZapController zap, FlowSourceAdapter stateSnapshot) {
        this.player = null;
        this.zap = zap;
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

    /** The player that plays now: the zap's current one (a stop releases it, the next open builds another). */
    private Player currentPlayer() {
        return this.zap != null ? this.zap.player.exoPlayer : this.player;
    }

    /** The output link's action that pause or play picks, or null when no owner holds the link. */
    private Function0 linkAction(boolean play) {
        if (this.zap == null) {
            return null;
        }
        OutputLinkController link = this.zap.outputLinkController;
        return play ? link.onPlay : link.onPause;
    }

    public final void play() {
        if (!hasPlayback()) {
            return;
        }
        Function0 action = linkAction(true);
        if (action != null) {
            action.invoke();
        } else if (this.zap != null) {
            this.zap.resumePlayback();
        } else {
            this.player.play();
        }
    }

    public final void sessionPause() {
        if (!hasPlayback()) {
            return;
        }
        Function0 action = linkAction(false);
        if (action != null) {
            action.invoke();
        } else if (this.zap != null) {
            // The viewer's pause, also while the stream loads: the live channel stays paused when the screen comes back.
            this.zap.stoppedByViewer = true;
            this.zap.pausePlayback();
        } else {
            this.player.pause();
        }
    }

    public final void setVolume(float volume) {
        Player current = currentPlayer();
        if (current != null) {
            current.setVolume(volume);
        }
    }

    public final void focusLost() {
        sessionPause();
    }
}
