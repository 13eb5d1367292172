/*
 * Suspension state for IdleMonitor.awaitIdle: resuming stores the result, sets label's sign bit
 * and re-enters awaitIdle with this object.
 */
package unnamed;

public final class AwaitIdleState extends Continuation3 {
    public IdleMonitor target;
    public Object result;
    public int label;
    public final IdleMonitor owner;

    public AwaitIdleState(IdleMonitor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;
        return IdleMonitor.awaitIdle(this.owner, this);
    }
}
