package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Reports whether the counter's advance since {@code startMs}, plus {@code offsetMs},
 * exceeds the planner's {@code maxWireBytes} limit.
 */
public final class ElapsedCondition implements Supplier2 {
    public final long offsetMs;
    public final SyncPlanner progressState;
    public final long startMs;

    public ElapsedCondition(long offsetMs, SyncPlanner progressState, long startMs) {
        this.offsetMs = offsetMs;
        this.progressState = progressState;
        this.startMs = startMs;
    }

    /**
     * Example: counter 5000, startMs 1000, offsetMs 200 gives 4200. That is true for a 4000 limit;
     * exactly 4200 gives false.
     */
    @Override
    public final Object invoke() {
        long bytesTransferred;
        SyncPlanner progressState = this.progressState;
        bytesTransferred = ((AtomicLong) progressState.transport.secondary).get();

        return (bytesTransferred - this.startMs)
                + this.offsetMs > progressState.maxWireBytes;
    }
}
