/*
 * Stores the resumed result and calls GuideLoadScheduler.restartAfterRetry again with this same
 * continuation.
 */
package unnamed;

public final class RetryContinuation5 extends Continuation3 {
    public Object result;
    public int label;
    public final GuideLoadScheduler scheduler;

    public RetryContinuation5(GuideLoadScheduler param1, Continuation3 param2) {
        super(param2);
        this.scheduler = param1;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before the re-entry, so the callee can tell a resumption apart from
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.restartAfterRetry(this);
    }
}
