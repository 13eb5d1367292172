package unnamed;

import java.util.Objects;

/**
 * The live-TV zap state that {@link ZapController} publishes in its state flow: the channel on
 * screen and where it sits in the line-up, the playback phase, and the pause/buffering flags.
 * Immutable: callers publish {@link #copy} results.
 *
 * The copy arguments map to fields 0 and 2-9; mask bit i set keeps field i (Kotlin's copy
 * default-argument mask). Fields 1 (active) and 10 (isLive) are never passed to copy.
 * The zap step (PlayerActionFunction case 18) shows the field order: field 0 is the list of the
 * line-up segment the channel sits in (compared with the line-up's query list), field 2 the
 * channel's row in that list, field 3 that list's size, field 4 the channel itself (the line-up
 * cache's entry), field 5 the phase.
 * Callers name some fields differently: channel is also currentChannel, current and focus,
 * channelRef is also channelList and list, phase is also pending and status; WatchingViewModel.kt
 * reads offset as index (the row of the channel in its list, the page its line-up loads) and group
 * as listSize.
 * sessionId names the player session that plays this state's channel (0: none yet); copy keeps it
 * and {@link #withSession} sets it; a screen that recorded it releases it with
 * ZapController.releaseSession.
 */
public final class LineUpConfig {
    /** The list (line-up segment) the channel sits in, or null. */
    public final ChannelList channelRef;
    /** Whether a channel is being played or opened. */
    public final boolean active;
    /** The channel's row in its list. */
    public final int offset;
    /** The size of the channel's list. */
    public final int group;
    /** The channel on screen, or null (a zap step sets null until the line-up has loaded the row). */
    public final ChannelInfo2 channel;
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
    /** The time the line-up was opened for (the list's ranking time that tune was given). */
    public final long position;

    public LineUpConfig(ChannelList channelRef, boolean active, int offset, int group, ChannelInfo2 channel, ConnectionState phase,
            boolean paused, boolean buffering, int attempt, boolean stalled, boolean isLive, long sessionId, long position) {
        this.channelRef = channelRef;
        this.active = active;
        this.offset = offset;
        this.group = group;
        this.channel = channel;
        this.phase = phase;
        this.paused = paused;
        this.buffering = buffering;
        this.attempt = attempt;
        this.stalled = stalled;
        this.isLive = isLive;
        this.sessionId = sessionId;
        this.position = position;
    }

    /** The state before any channel is opened. */
    public static LineUpConfig initial() {
        return new LineUpConfig(null, false, 0, 0, null, null, false, false, 0, false, true, 0L, 0L);
    }

    /** A copy with the arguments whose mask bit is clear put in place of this state's fields. */
    public static LineUpConfig copy(LineUpConfig self, ChannelList channelRef, int offset, int group, ChannelInfo2 channel,
            ConnectionState phase, boolean paused, boolean buffering, int attempt, boolean stalled, int mask) {
        boolean active = self.active;
        if ((mask & 1) != 0) {
            channelRef = self.channelRef;
        }
        if ((mask & 4) != 0) {
            offset = self.offset;
        }
        if ((mask & 8) != 0) {
            group = self.group;
        }
        if ((mask & 16) != 0) {
            channel = self.channel;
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
        return new LineUpConfig(channelRef, active, offset, group, channel, phase, paused, buffering, attempt, stalled, self.isLive,
                self.sessionId, self.position);
    }

    /** A copy with the active flag set. */
    public final LineUpConfig withActive(boolean active) {
        return new LineUpConfig(channelRef, active, offset, group, channel, phase, paused, buffering, attempt, stalled, isLive,
                sessionId, position);
    }

    /** A copy that belongs to the player session with this id. */
    public final LineUpConfig withSession(long sessionId) {
        return new LineUpConfig(channelRef, active, offset, group, channel, phase, paused, buffering, attempt, stalled, isLive,
                sessionId, position);
    }

    /** A copy whose line-up was opened for this time. */
    public final LineUpConfig withPosition(long position) {
        return new LineUpConfig(channelRef, active, offset, group, channel, phase, paused, buffering, attempt, stalled, isLive,
                sessionId, position);
    }

    /** The row of the channel in its list (offset). */
    public final int getIndex() {
        return offset;
    }

    /** The size of the channel's list (group). */
    public final int getListSize() {
        return group;
    }

    /**
     * The rank of the channel's list as WatchingViewModel.kt reads it: the list's size (group), which
     * turns positive once the line-up has loaded the list; the line-up rows around it are then built.
     */
    public final int getRank() {
        return group;
    }

    /** Whether the watching screen shows its controls: while the channel is paused. */
    public final boolean getControlsVisible() {
        return paused;
    }

    /** The channel on screen (the line-up's names for it). */
    public final ChannelInfo2 getCurrent() {
        return channel;
    }

    public final ChannelInfo2 getFocus() {
        return channel;
    }

    /** The channel's list (the line-up's name for it). */
    public final ChannelList getList() {
        return channelRef;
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
                && attempt == o.attempt && stalled == o.stalled && isLive == o.isLive && sessionId == o.sessionId && position == o.position
                && Objects.equals(channel, o.channel)
                && Objects.equals(channelRef, o.channelRef) && Objects.equals(phase, o.phase);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelRef, active, offset, group, channel, phase, paused, buffering, attempt, stalled, isLive, sessionId, position);
    }

    @Override
    public String toString() {
        return "LineUpConfig(channelRef=" + channelRef + ", active=" + active + ", offset=" + offset + ", group=" + group
                + ", channel=" + channel + ", phase=" + phase + ", paused=" + paused + ", buffering=" + buffering
                + ", attempt=" + attempt + ", stalled=" + stalled + ", isLive=" + isLive + ", sessionId=" + sessionId + ", position=" + position + ")";
    }
}
