package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * GuideFileLoader's two checks on its stream (written from their calls: the first commit's class
 * was lost): kind 1, the time limit, is true once the run has lasted the planner's maxDurationMs
 * since start (the loader's own loop stops on the same limit); kind 2, what the inflation limit
 * compares with, gives the bytes the transport has received since start (its counter when the file
 * began), so a stream unpacked to more than a hundred times what came over the wire stops.
 */
public final class LimitCheck implements Supplier2 {
    public final SyncPlanner planner;
    public final long start;
    public final byte kind;

    public LimitCheck(SyncPlanner planner, long start, byte kind) {
        this.planner = planner;
        this.start = start;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            return SyncPlanner.elapsedSince(this.planner, this.start) >= this.planner.maxDurationMs;
        }
        return ((AtomicLong) this.planner.transport.secondary).get() - this.start;
    }
}
