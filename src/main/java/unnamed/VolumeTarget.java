package unnamed;

import androidx.media3.common.Player;

/**
 * The player that audio focus drives: its playback state flow (stateSnapshot, which the focus
 * watch follows), its volume (lowered while another app holds focus) and what a lasting loss of
 * focus does to it (focusLost pauses it).
 */
public final class VolumeTarget {
    public final Player player;
    public final FlowSourceAdapter stateSnapshot;

    public VolumeTarget(Player player, FlowSourceAdapter stateSnapshot) {
        this.player = player;
        this.stateSnapshot = stateSnapshot;
    }

    public final void setVolume(float volume) {
        this.player.setVolume(volume);
    }

    public final void focusLost() {
        this.player.pause();
    }
}
