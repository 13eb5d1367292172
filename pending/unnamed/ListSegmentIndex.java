/*
 * Segment index over a list of ItemRecord entries. The index runs from 0 to size-1 through
 * TimeRange, and every time it reports is offset by the base timeUs.
 */
package unnamed;

import java.util.List;

public final class ListSegmentIndex extends TimeRange {
    public final long timeUs;
    public final List segments;

    public ListSegmentIndex(long timeUs, List segments) {
        super(0L, segments.size() - 1);
        this.timeUs = timeUs;
        this.segments = segments;
    }

    @Override
    public final long getStartTimeUs() {
        // Guards the current index before it is used to look up the list.
        this.checkInBounds();
        int index = (int) this.currentIndex;
        long segmentTimeUs = ((ItemRecord) this.segments.get(index)).timeUs;
        return this.timeUs + segmentTimeUs;
    }

    @Override
    public final long getDurationUs() {
        this.checkInBounds();
        int index = (int) this.currentIndex;
        ItemRecord segment = (ItemRecord) this.segments.get(index);
        // The base time plus the segment's start plus its duration. For example, base 1000, start
        // 200 and duration 50 give 1250.
        return this.timeUs + segment.timeUs + segment.durationUs;
    }
}
