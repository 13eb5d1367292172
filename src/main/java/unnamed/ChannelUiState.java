package unnamed;

import java.time.Instant;
import java.util.Objects;

/**
 * The programme guide's state held by the playback view model: where the guide was opened from,
 * the channel list and the selected row, the focused cell (its key and time span), the clock and
 * the visible window, and the focus request counter that moves focus when it changes.
 */
public final class ChannelUiState {
    public final PlaybackOrigin origin;
    public final ChannelList2 channels;
    public final int selectedIndex;
    /** Key of the focused programme cell, or null when no cell is focused. */
    public final String channelKey;
    public final Instant now;
    public final Instant windowStart;
    public final Instant focusStart;
    public final Instant focusEnd;
    /** Bumped by every focus move, so an equal-looking state still asks for focus again. */
    public final int version;
    /** True when focus moved to another channel row, whose name is then spoken first. */
    public final boolean speakChannelName;
    public final boolean playing;
    public final boolean rejectedPlayback;
    public final GuidePreviewState guidePreviewState;

    public ChannelUiState(PlaybackOrigin origin, ChannelList2 channels, int selectedIndex, String channelKey,
            Instant now, Instant windowStart, Instant focusStart, Instant focusEnd, int version,
            boolean speakChannelName, boolean playing, boolean rejectedPlayback, GuidePreviewState guidePreviewState) {
        this.origin = origin;
        this.channels = channels;
        this.selectedIndex = selectedIndex;
        this.channelKey = channelKey;
        this.now = now;
        this.windowStart = windowStart;
        this.focusStart = focusStart;
        this.focusEnd = focusEnd;
        this.version = version;
        this.speakChannelName = speakChannelName;
        this.playing = playing;
        this.rejectedPlayback = rejectedPlayback;
        this.guidePreviewState = guidePreviewState;
    }

    /**
     * A copy in which each field whose bit is set in {@code defaults} keeps the value of
     * {@code state}: bits 0 to 7 for origin to focusEnd, bits 10 to 13 for version to
     * rejectedPlayback. The preview state is always kept.
     */
    public static ChannelUiState copy(ChannelUiState state, PlaybackOrigin origin, ChannelList2 channels,
            int selectedIndex, String channelKey, Instant now, Instant windowStart, Instant focusStart,
            Instant focusEnd, int version, boolean speakChannelName, boolean playing, boolean rejectedPlayback,
            int defaults) {
        return new ChannelUiState(
                (defaults & 1) != 0 ? state.origin : origin,
                (defaults & 2) != 0 ? state.channels : channels,
                (defaults & 4) != 0 ? state.selectedIndex : selectedIndex,
                (defaults & 8) != 0 ? state.channelKey : channelKey,
                (defaults & 16) != 0 ? state.now : now,
                (defaults & 32) != 0 ? state.windowStart : windowStart,
                (defaults & 64) != 0 ? state.focusStart : focusStart,
                (defaults & 128) != 0 ? state.focusEnd : focusEnd,
                (defaults & 1024) != 0 ? state.version : version,
                (defaults & 2048) != 0 ? state.speakChannelName : speakChannelName,
                (defaults & 4096) != 0 ? state.playing : playing,
                (defaults & 8192) != 0 ? state.rejectedPlayback : rejectedPlayback,
                state.guidePreviewState);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelUiState)) {
            return false;
        }
        ChannelUiState that = (ChannelUiState) other;
        return origin == that.origin && Objects.equals(channels, that.channels) && selectedIndex == that.selectedIndex
                && Objects.equals(channelKey, that.channelKey) && Objects.equals(now, that.now)
                && Objects.equals(windowStart, that.windowStart) && Objects.equals(focusStart, that.focusStart)
                && Objects.equals(focusEnd, that.focusEnd) && version == that.version
                && speakChannelName == that.speakChannelName && playing == that.playing
                && rejectedPlayback == that.rejectedPlayback && Objects.equals(guidePreviewState, that.guidePreviewState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(origin, channels, selectedIndex, channelKey, now, windowStart, focusStart, focusEnd, version,
                speakChannelName, playing, rejectedPlayback, guidePreviewState);
    }
}
