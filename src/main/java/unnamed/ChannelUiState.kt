package unnamed

import java.time.Instant

/**
 * The programme guide's state held by the playback view model: where the guide was opened from,
 * the channel list and the selected row, the focused cell (its key and time span), the clock and
 * the visible window, and the focus request counter that moves focus when it changes; then what
 * the view model adds: the window's end, the title of the programme on at the clock, the stream's
 * stats, whether the preview's status shows, and whether a load runs.
 * The view model calls selectedIndex its index, windowStart its startTime, windowEnd its endTime,
 * now its position and guidePreviewState its guidePreview.
 */
data class ChannelUiState @JvmOverloads constructor(
    @JvmField val origin: PlaybackOrigin,
    @JvmField val channels: ChannelList2,
    @JvmField val selectedIndex: Int = 0,
    /** Key of the focused programme cell, or null when no cell is focused. */
    @JvmField val channelKey: String? = null,
    @JvmField val now: Instant,
    @JvmField val windowStart: Instant,
    @JvmField val focusStart: Instant? = null,
    @JvmField val focusEnd: Instant? = null,
    /** Bumped by every focus move, so an equal-looking state still asks for focus again. */
    @JvmField val version: Int = 0,
    /** True when focus moved to another channel row, whose name is then spoken first. */
    @JvmField val speakChannelName: Boolean = false,
    @JvmField val playing: Boolean = false,
    @JvmField val rejectedPlayback: Boolean = false,
    @JvmField val guidePreviewState: GuidePreviewState = GuidePreviewState(),
    @JvmField val windowEnd: Instant? = null,
    @JvmField val cellProgress: String? = null,
    @JvmField val stats: Any? = null,
    @JvmField val statusVisible: Boolean = false,
    @JvmField val loading: Boolean = false,
) {
    companion object {
        /**
         * A copy in which each field whose bit is set in `defaults` keeps the value of
         * `state`: bits 0 to 7 for origin, channels, selectedIndex, channelKey, focusStart, windowStart, now and
         * focusEnd, bits 10 to 13 for version to rejectedPlayback. The preview state and the fields after it are always
         * kept. The guide's cursor steps (TimeSlotAdjuster, ScheduleChangeAction) give the cursor's time in bit 4's
         * place and keep the clock; TimeSlotAdjuster gives the cell's end as focusEnd, so the grid highlights it.
         */
        @JvmStatic
        fun copy(state: ChannelUiState, origin: PlaybackOrigin?, channels: ChannelList2?, selectedIndex: Int,
                channelKey: String?, focusStart: Instant?, windowStart: Instant?, now: Instant?, focusEnd: Instant?,
                version: Int, speakChannelName: Boolean, playing: Boolean, rejectedPlayback: Boolean,
                defaults: Int): ChannelUiState = state.copy(
            origin = if (defaults and 1 != 0) state.origin else origin!!,
            channels = if (defaults and 2 != 0) state.channels else channels!!,
            selectedIndex = if (defaults and 4 != 0) state.selectedIndex else selectedIndex,
            channelKey = if (defaults and 8 != 0) state.channelKey else channelKey,
            focusStart = if (defaults and 16 != 0) state.focusStart else focusStart,
            windowStart = if (defaults and 32 != 0) state.windowStart else windowStart!!,
            now = if (defaults and 64 != 0) state.now else now!!,
            focusEnd = if (defaults and 128 != 0) state.focusEnd else focusEnd,
            version = if (defaults and 1024 != 0) state.version else version,
            speakChannelName = if (defaults and 2048 != 0) state.speakChannelName else speakChannelName,
            playing = if (defaults and 4096 != 0) state.playing else playing,
            rejectedPlayback = if (defaults and 8192 != 0) state.rejectedPlayback else rejectedPlayback,
        )
    }
}
