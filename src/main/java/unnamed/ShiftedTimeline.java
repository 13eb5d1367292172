/*
 * A SegmentIndex2 that forwards to delegate, shifted by offsetUs. Incoming times have the offset
 * subtracted before lookup, and segment starts have it added back. Example: with offsetUs=10000,
 * segmentIndexAt(15000) asks delegate about 5000. Every lookup throws NullPointerException while
 * delegate is null.
 */
package unnamed;

import java.util.List;

public abstract class ShiftedTimeline extends AbstractTask implements SegmentIndex2 {
    public SegmentIndex2 delegate;
    public long offsetUs;

    @Override
    public final int segmentIndexAt(long j) {
        SegmentIndex2 segmentIndex2 = this.delegate;
        if (segmentIndex2 != null) {
            return segmentIndex2.segmentIndexAt(j - this.offsetUs);
        }
        throw null;
    }

    @Override
    public final long segmentStart(int i) {
        SegmentIndex2 segmentIndex2 = this.delegate;
        if (segmentIndex2 != null) {
            return segmentIndex2.segmentStart(i) + this.offsetUs;
        }
        throw null;
    }

    /**
     * Resets the inherited counters and drops the delegate, so lookups throw until a new delegate
     * is set.
     */
    @Override
    public final void execute() {
        this.index = 0;
        this.timestamp = 0L;
        this.count = 0;
        this.finished = false;
        this.delegate = null;
    }

    @Override
    public final List getSegments(long j) {
        SegmentIndex2 segmentIndex2 = this.delegate;
        if (segmentIndex2 != null) {
            return segmentIndex2.getSegments(j - this.offsetUs);
        }
        throw null;
    }

    @Override
    public final int getSegmentCount() {
        SegmentIndex2 segmentIndex2 = this.delegate;
        if (segmentIndex2 != null) {
            // The count is not time-based, so no offset applies.
            return segmentIndex2.getSegmentCount();
        }
        throw null;
    }
}
