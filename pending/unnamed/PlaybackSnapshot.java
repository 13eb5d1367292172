/*
 * Copies the start time, speed and duration of a PlaybackSettings into final primitives, giving a
 * value object whose equality and hash use exactly those three fields.
 */
package unnamed;

import java.util.Objects;

/**
 * Immutable copy of the values held by a {@link PlaybackSettings}.
 */
public final class PlaybackSnapshot {
    /** Start time. */
    public final long startTimeMs;
    /** Playback speed multiplier. */
    public final float playbackSpeed;
    /** Duration. */
    public final long durationMs;

    public PlaybackSnapshot(PlaybackSettings playbackSettings) {
        this.startTimeMs = playbackSettings.startTimeMs;
        this.playbackSpeed = playbackSettings.playbackSpeed;
        this.durationMs = playbackSettings.durationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also returns false for null.
        if (!(obj instanceof PlaybackSnapshot)) return false;
        PlaybackSnapshot playbacksnapshot = (PlaybackSnapshot) obj;
        // All three fields must match, and any mismatch falls through to false.
        if (this.startTimeMs == playbacksnapshot.startTimeMs)
            if (this.playbackSpeed == playbacksnapshot.playbackSpeed)
                if (this.durationMs == playbacksnapshot.durationMs) {
                    return true;
                }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes each value and folds them together with the array-hash formula using
        // 31.
        return Objects.hash(this.startTimeMs, this.playbackSpeed, this.durationMs);
    }


}
