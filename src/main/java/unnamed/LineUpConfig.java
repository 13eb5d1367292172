package unnamed;

import java.util.Objects;

/**
 * The live-TV zap state that {@link ZapController} publishes in its state flow: the channel on
 * screen and where it sits in the line-up, the playback phase, and the pause/buffering flags.
 * Immutable: callers publish {@link #copy} results.
 *
 * The copy arguments map to fields 0 and 2-9; mask bit i set keeps field i (Kotlin's copy
 * default-argument mask). Fields 1 (active) and 10 (isLive) are never passed to copy.
 * Callers name some fields differently: channel is also currentChannel, channelRef is also
 * channelList, phase is also pending and status; WatchingViewModel.kt reads offset as index (the
 * row of the channel in its list, the page its line-up loads).
 * sessionId names the player session that plays this state's channel (0: none yet); copy keeps it
 * and {@link #withSession} sets it; a screen that recorded it releases it with
 * ZapController.releaseSession.
 */
public final class LineUpConfig {
    /** The channel on screen (a ChannelInfo2), or null. */
    public final Object channel;
    /** Whether a channel is being played or opened. */
    public final boolean active;
    /** The channel's position inside its group. */
    public final int offset;
    /** The line-up group of the channel. */
    public final int group;
    /** The channel list the channel was picked from, or null. */
    public final ChannelList channelRef;
    /** The playback phase. */
    public final ConnectionState phase;
    public final boolean paused;
    public final boolean buffering;
    /** How many retries the current open has used. */
    public final int attempt;
    public final boolean stalled;
    /** Whether the channel is shown live (not time-shifted). */
    public final boolean isLive;
    public final long sessionId;

    public LineUpConfig(Object channel, boolean active, int offset, int group, ChannelList channelRef, ConnectionState phase,
            boolean paused, boolean buffering, int attempt, boolean stalled, boolean isLive, long sessionId) {
        this.channel = channel;
        this.active = active;
        this.offset = offset;
        this.group = group;
        this.channelRef = channelRef;
        this.phase = phase;
        this.paused = paused;
        this.buffering = buffering;
        this.attempt = attempt;
        this.stalled = stalled;
        this.isLive = isLive;
        this.sessionId = sessionId;
    }

    /** The state before any channel is opened. */
    public static LineUpConfig initial() {
        return new LineUpConfig(null, false, 0, 0, null, null, false, false, 0, false, true, 0L);
    }

    /** A copy with the arguments whose mask bit is clear put in place of this state's fields. */
    public static LineUpConfig copy(LineUpConfig self, Object channel, int offset, int group, ChannelList channelRef,
            ConnectionState phase, boolean paused, boolean buffering, int attempt, boolean stalled, int mask) {
        boolean active = self.active;
        if ((mask & 1) != 0) {
            channel = self.channel;
        }
        if ((mask & 4) != 0) {
            offset = self.offset;
        }
        if ((mask & 8) != 0) {
            group = self.group;
        }
        if ((mask & 16) != 0) {
            channelRef = self.channelRef;
        }
        if ((mask & 32) != 0) {
            phase = self.phase;
        }
        if ((mask & 64) != 0) {
            paused = self.paused;
        }
        if ((mask & 128) != 0) {
            buffering = self.buffering;
        }
        if ((mask & 256) != 0) {
            attempt = self.attempt;
        }
        if ((mask & 512) != 0) {
            stalled = self.stalled;
        }
        return new LineUpConfig(channel, active, offset, group, channelRef, phase, paused, buffering, attempt, stalled, self.isLive,
                self.sessionId);
    }

    /** A copy with the active flag set. */
    public final LineUpConfig withActive(boolean active) {
        return new LineUpConfig(channel, active, offset, group, channelRef, phase, paused, buffering, attempt, stalled, isLive,
                sessionId);
    }

    /** A copy that belongs to the player session with this id. */
    public final LineUpConfig withSession(long sessionId) {
        return new LineUpConfig(channel, active, offset, group, channelRef, phase, paused, buffering, attempt, stalled, isLive,
                sessionId);
    }

    /** The row of the channel in its list (offset). */
    public final int getIndex() {
        return offset;
    }

    /**
     * Whether the player has the channel's stream ready: a channel is active and its open is over
     * (ZapEngine sets buffering when it opens a stream and clears it when the player is ready).
     */
    public final boolean getReady() {
        return active && !buffering;
    }

    /** Whether the current open is a retry (it has used at least one retry). */
    public final boolean getRetrying() {
        return attempt > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineUpConfig)) {
            return false;
        }
        LineUpConfig o = (LineUpConfig) obj;
        return active == o.active && offset == o.offset && group == o.group && paused == o.paused && buffering == o.buffering
                && attempt == o.attempt && stalled == o.stalled && isLive == o.isLive && sessionId == o.sessionId
                && Objects.equals(channel, o.channel)
                && Objects.equals(channelRef, o.channelRef) && Objects.equals(phase, o.phase);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, active, offset, group, channelRef, phase, paused, buffering, attempt, stalled, isLive, sessionId);
    }

    @Override
    public String toString() {
        return "LineUpConfig(channel=" + channel + ", active=" + active + ", offset=" + offset + ", group=" + group
                + ", channelRef=" + channelRef + ", phase=" + phase + ", paused=" + paused + ", buffering=" + buffering
                + ", attempt=" + attempt + ", stalled=" + stalled + ", isLive=" + isLive + ", sessionId=" + sessionId + ")";
    }
}
