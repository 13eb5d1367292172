/*
 * A segment source whose pages come from a fixed list. The page count is the list size whatever
 * the position. A page number maps to a list index by subtracting startNumber, and the segment
 * always reports itself as the last page.
 */
package unnamed;

import java.util.ArrayList;

public final class PagedSegment extends Segment2 {

    public final ArrayList pageList;

    public PagedSegment(SegmentUri initialization, long timescale, long offset,
                         long startNumber, long duration, ArrayList timeline,
                         long availabilityOffset, ArrayList pageList, long bufferDepth, long periodStart) {
        super(initialization, timescale, offset, startNumber, duration, timeline,
            availabilityOffset, bufferDepth, periodStart);
        this.pageList = pageList;
    }

    /**
     * Builds a like segment with offset reset to 0, sharing the same pageList.
     */
    @Override
    public final SegmentSource copy() {
        long bufferDepth = this.bufferDepth;
        long periodStart = this.periodStart;
        return new PagedSegment(initialization, timescale, 0L, startNumber, duration, timeline,
            availabilityOffset, pageList, bufferDepth, periodStart);
    }

    @Override
    public final long getPageCount(long position) {
        return this.pageList.size();
    }

    @Override
    public final SegmentUri getPage(PageContext pageContext, long page) {
        // Pages count from startNumber: with startNumber 5, page 7 reads index 2. A page below
        // startNumber gives a negative index, and ArrayList.get throws.
        int index = (int) (page - this.startNumber);
        return (SegmentUri) this.pageList.get(index);
    }

    @Override
    public boolean isLastPage() {
        return true;
    }
}
