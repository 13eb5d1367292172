/*
 * Holds the suspended state of UsageTracker.flushPendingSession, recording the resumed result and
 * calling back into that method with itself.
 */
package unnamed;

public final class WorkerContinuation extends Continuation3 {
    public Object result;

    public int state;

    public final UsageTracker owner;

    public WorkerContinuation(UsageTracker usageTracker, ResultSink sink) {
        super(sink);

        this.owner = usageTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // The low bits of state are kept; only the sign bit is added before re-entering.
        this.state |= Integer.MIN_VALUE;

        return this.owner.flushPendingSession(this);
    }
}
