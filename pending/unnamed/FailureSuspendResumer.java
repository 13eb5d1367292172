/*
 * Continuation that, on resume, stores the value in result, sets the sign bit of stateFlags while
 * keeping its lower bits, and re-enters the owner's run with itself.
 */
package unnamed;

public final class FailureSuspendResumer extends Continuation3 {
    public Throwable failure;
    public Object result;
    public int stateFlags;
    public final ForeverDelayRunner owner;

    public FailureSuspendResumer(ForeverDelayRunner foreverDelayRunner, ResultSink resultSink) {
        super(resultSink);
        this.owner = foreverDelayRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
