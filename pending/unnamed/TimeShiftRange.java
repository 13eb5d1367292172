/*
 * A TimeRange whose start and end times come from a PlaybackPeriod: each getter calls checkBounds,
 * then asks the period about the inherited currentIndex.
 */
package unnamed;

public final class TimeShiftRange extends TimeRange {
    public final PlaybackPeriod period;

    public TimeShiftRange(final PlaybackPeriod period, final long from, final long to) {
        super(from, to);
        this.period = period;
    }

    @Override
    public final long startTime() {
        this.checkBounds();
        return this.period.startTimeOf(this.currentIndex);
    }

    @Override
    public final long endTime() {
        this.checkBounds();
        return this.period.endTimeOf(this.currentIndex);
    }
}
