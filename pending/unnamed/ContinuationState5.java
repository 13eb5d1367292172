/*
 * Resumes a suspended collect call on the owning flow: invokeSuspend stores the resumed value,
 * sets the sign bit of state, and re-enters collect with itself as continuation.
 */
package unnamed;

public final class ContinuationState5 extends Continuation3 {
    public Object result;
    public int state;
    public final ModeSwitchingFlow owner;

    public ContinuationState5(ModeSwitchingFlow modeSwitchingFlow, ResultSink completion) {
        super(completion);
        this.owner = modeSwitchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
