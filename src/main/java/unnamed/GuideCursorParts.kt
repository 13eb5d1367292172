package unnamed

import java.time.Duration
import java.time.Instant

/** What the guide's cursor can step over in a row (CursorUtils.findSlot). */
interface SlotResult

/** A row's programme cells in the window, in time order. */
data class SlotFound(@JvmField val slots: ArrayList<Cell2>) : SlotResult

object SlotConstants {
    /** A row without a programme in the window. */
    @JvmField val EMPTY_SLOTS = SlotFound(ArrayList())
}

/** Where a sideways step of the cursor lands: a cell, or nowhere. */
interface TimeSlotChoice

class SlotMatch(@JvmField val cell: Cell2) : TimeSlotChoice

object NoneResult : TimeSlotChoice

/** How far back from the clock the guide reaches: the longest catch-up a channel has (CatchupInfo.catchupHours). */
class TimeBounds(@JvmField val back: Duration)

/** The guide window's times as the cursor moves it. */
object TimeUtils {
    @JvmField val timeBounds = TimeBounds(Duration.ofHours(24))

    /** The window that shows [now]: it starts at the clock, as the guide opens (PlaybackViewModel.openGuide). */
    @JvmStatic
    fun nowAt(now: Instant): Instant = now

    /** The end of the window from [windowStart]. */
    @JvmStatic
    fun endOf(windowStart: Instant): Instant = GuideTimes.windowEnd(windowStart)

    /**
     * [time] on the ruler's half-hour grid (at or before it); in the half hour that holds [now], the window that
     * shows now.
     */
    @JvmStatic
    fun alignTo(time: Instant, now: Instant): Instant {
        val aligned = Instant.ofEpochSecond(Math.floorDiv(time.epochSecond, 1800L) * 1800L)
        val nowAligned = Instant.ofEpochSecond(Math.floorDiv(now.epochSecond, 1800L) * 1800L)
        return if (aligned == nowAligned) nowAt(now) else aligned
    }
}

/**
 * The guide's up/down step (TimeSlotAdjuster kinds 0 and 1, from the d-pad and the skip keys): the row [step] rows
 * away, clamped to the list, with the cell of that row at the cursor's time (its focus start, else the clock) under
 * the cursor and highlighted (its end closes the focus window the grid reads); its channel's name is spoken first. The
 * same row gives the same state.
 */
class LineParamDrawer(@JvmField val step: Int, @JvmField val fontScale: Float, @JvmField val kind: Byte) :
    Function1<ChannelUiState, ChannelUiState> {
    override fun invoke(state: ChannelUiState): ChannelUiState {
        val size = state.channels.size()
        if (size <= 0) return state
        val index = Coroutines.clamp(state.selectedIndex + step, 0, size - 1)
        if (index == state.selectedIndex) return state
        val channel = state.channels.get(index) as GuideChannel?
        val row = if (channel == null) null else GuideRowLayout.of(channel, state.now, state.windowStart, fontScale) as? ProgramRow
        val cell = if (row == null) null
            else GuideRowLayout.focusedCell(row, state.focusStart, TimeUtils.endOf(state.windowStart), state.now)
        // A row whose programmes in the window all end before the cursor's time: its last one, from its start (as a
        // sideways step lands on a row's last cell), so that a cell, not the grid's fallback, holds focus.
        val last = if (row == null || cell != null) null else row.cells.lastOrNull()
        return state.copy(selectedIndex = index, channelKey = (cell ?: last)?.key, focusStart = last?.begin ?: state.focusStart,
            focusEnd = (cell ?: last)?.end, version = state.version + 1, speakChannelName = true)
    }
}
