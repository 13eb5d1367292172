package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * A guide row's layout, written from its callers (GuideTimelineKt's rows, the guide cursor): a channel's programme
 * cells in the guide's window, and the cell that the focus window points at.
 */
public final class GuideRowLayout {
    private GuideRowLayout() {
    }

    /**
     * GuideTimelineKt's row layout: {@code channel}'s programmes that overlap the window from {@code windowStart}, by
     * start, each a segment at 3.15 dp per minute with its tense at {@code now}; {@link NoEpgRow} when none does. A
     * segment has room for its start time and title, its title only, or neither, by its width against the guide's
     * thresholds at {@code fontScale}.
     */
    public static RowLayout of(GuideChannel channel, Instant now, Instant windowStart, float fontScale) {
        Instant windowEnd = GuideTimes.windowEnd(windowStart);
        List<ProgrammeEntry> shown = new ArrayList<>();
        for (Object item : channel.programmes) {
            ProgrammeEntry programme = (ProgrammeEntry) item;
            if (programme.start.isBefore(programme.end) && programme.end.isAfter(windowStart)
                    && programme.start.isBefore(windowEnd)) {
                shown.add(programme);
            }
        }
        if (shown.isEmpty()) {
            return NoEpgRow.INSTANCE;
        }
        shown.sort((first, second) -> first.start.compareTo(second.start));
        float scale = Math.max(fontScale, 1.0F);
        ArrayList<ProgramSegment> segments = new ArrayList<>(shown.size());
        for (ProgrammeEntry programme : shown) {
            Instant begin = programme.start.isBefore(windowStart) ? windowStart : programme.start;
            Instant end = programme.end.isAfter(windowEnd) ? windowEnd : programme.end;
            float offset = Duration.between(windowStart, begin).getSeconds() / 60.0F * 3.15F;
            float width = Duration.between(begin, end).getSeconds() / 60.0F * 3.15F;
            TitleDisplayMode content = width >= GuideDimens.minWidthForTime * scale ? TitleDisplayMode.START_TIME_AND_TITLE
                    : width >= GuideDimens.minWidthForTitle * scale ? TitleDisplayMode.TITLE_ONLY : TitleDisplayMode.FILL_ONLY;
            Cell2 cell = cellOf(channel, programme, now);
            segments.add(new ProgramSegment(cell, offset, width, content, !programme.end.isBefore(windowEnd)));
        }
        return new ProgramRow(segments);
    }

    /** {@code programme}'s cell in {@code channel}'s row: keyed by the channel and its start, tensed at {@code now}. */
    public static Cell2 cellOf(GuideChannel channel, ProgrammeEntry programme, Instant now) {
        return new Cell2(channel.key + "." + programme.start.toEpochMilli(), programme, tenseOf(channel, programme, now),
                programme.start, programme.end);
    }

    /**
     * A programme's tense at {@code now}: on now, still to come, or over; an ended one is archived while the
     * channel's catch-up reaches back to its start.
     */
    private static Tense tenseOf(GuideChannel channel, ProgrammeEntry programme, Instant now) {
        if (!programme.start.isAfter(now) && now.isBefore(programme.end)) {
            return Tense.NOW;
        }
        if (programme.start.isAfter(now)) {
            return Tense.FUTURE;
        }
        CatchupInfo catchup = channel.catchup;
        if (catchup != null && !channel.archiveAbsent && catchup.isAvailable()
                && !programme.start.isBefore(now.minus(Duration.ofHours(catchup.catchupHours())))) {
            return Tense.ARCHIVED;
        }
        return Tense.PAST;
    }

    /**
     * The programme of {@code row} that the focus window [focusStart, focusEnd) points at: the one starting at
     * focusStart, else the first that overlaps the window (from {@code now} without a start). Null without a window
     * end (no cell is focused, as ProgramBlock reads it) or when none overlaps.
     */
    public static Cell2 focusedCell(ProgramRow row, Instant focusStart, Instant focusEnd, Instant now) {
        if (focusEnd == null) {
            return null;
        }
        Instant from = focusStart != null ? focusStart : now;
        Instant to = focusEnd;
        Cell2 overlapping = null;
        for (ProgramSegment segment : row.segments) {
            Cell2 cell = segment.program;
            if (cell.begin.equals(from)) {
                return cell;
            }
            if (overlapping == null && cell.begin.isBefore(to) && cell.end.isAfter(from)) {
                overlapping = cell;
            }
        }
        return overlapping;
    }
}
