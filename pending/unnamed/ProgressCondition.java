package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The wire budget of one public guide file (written from its call: the first commit's class was
 * lost): true once the transport has received more than the planner's maxBatchBytes since the
 * file began (startBytes, its counter then). A header file's budget, ElapsedCondition, counts the
 * earlier header files too; the public files' total is checked between files.
 */
public final class ProgressCondition implements Supplier2 {
    public final SyncPlanner planner;
    public final long startBytes;
    public final byte kind;

    public ProgressCondition(SyncPlanner planner, long startBytes, byte kind) {
        this.planner = planner;
        this.startBytes = startBytes;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return ((AtomicLong) this.planner.transport.secondary).get() - this.startBytes > this.planner.maxBatchBytes;
    }
}
