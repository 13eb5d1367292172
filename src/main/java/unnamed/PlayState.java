package unnamed;

import java.util.Objects;

/**
 * What a player publishes on the zap controller's output link (the system's now-playing: the media
 * session): what kind of item plays (mode), its key and title, its playback state, whether it plays,
 * its duration and position, and whether seeking back and forward is offered. CatchupController
 * publishes a catch-up programme, VodPlayer a film or episode; {@link #EMPTY} is nothing.
 */
public final class PlayState {
    public static final Companion Companion = new Companion();
    public static final PlayState EMPTY = new PlayState(MediaType.NONE, null, null, PlaybackState2.IDLE, false, false, null, 0L, false,
            false);

    public final MediaType mode;
    public final String key;
    public final String title;
    public final PlaybackState2 state;
    public final boolean live;
    public final boolean playing;
    public final Long durationMs;
    public final long positionMs;
    public final boolean canRewind;
    public final boolean canSkip;

    public PlayState(MediaType mode, String key, String title, PlaybackState2 state, boolean live, boolean playing, Long durationMs,
            long positionMs, boolean canRewind, boolean canSkip) {
        this.mode = mode;
        this.key = key;
        this.title = title;
        this.state = state;
        this.live = live;
        this.playing = playing;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
        this.canRewind = canRewind;
        this.canSkip = canSkip;
    }

    /** Kotlin's default-argument form: bit 64 leaves durationMs null, bit 128 positionMs 0. */
    public PlayState(MediaType mode, String key, String title, PlaybackState2 state, boolean live, boolean playing, Long durationMs,
            long positionMs, boolean canRewind, boolean canSkip, int mask) {
        this(mode, key, title, state, live, playing, (mask & 64) != 0 ? null : durationMs, (mask & 128) != 0 ? 0L : positionMs,
                canRewind, canSkip);
    }

    /** Whether there is an item to show: a key and a mode other than none. */
    public final boolean isPublishable() {
        return key != null && mode != MediaType.NONE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayState)) {
            return false;
        }
        PlayState other = (PlayState) o;
        return mode == other.mode && Objects.equals(key, other.key) && Objects.equals(title, other.title) && state == other.state
                && live == other.live && playing == other.playing && Objects.equals(durationMs, other.durationMs)
                && positionMs == other.positionMs && canRewind == other.canRewind && canSkip == other.canSkip;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, key, title, state, live, playing, durationMs, positionMs, canRewind, canSkip);
    }

    @Override
    public String toString() {
        return "PlayState(mode=" + mode + ", key=" + key + ", title=" + title + ", state=" + state + ", playing=" + playing + ")";
    }

    /** The companion, as Kotlin callers reach the empty state. */
    public static final class Companion {
        private Companion() {
        }

        public PlayState getEMPTY() {
            return EMPTY;
        }
    }
}
