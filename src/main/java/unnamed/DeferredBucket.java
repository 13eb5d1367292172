package unnamed;

import java.util.ArrayList;

/**
 * Programmes SegmentTracker holds back for one candidate of a playlist channel until the guide
 * file has been read: the guide channel name they came under, the candidate's write mode, and the
 * rows; once evicted it keeps the reason and no rows.
 */
public final class DeferredBucket {
    public final String name;
    public final WriteStrategy mode;
    public EvictionReason evictionReason;
    public ArrayList entries;

    public DeferredBucket(String name, WriteStrategy mode) {
        this.name = name;
        this.mode = mode;
        this.entries = new ArrayList();
    }
}
