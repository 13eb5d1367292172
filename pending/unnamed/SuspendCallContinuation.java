/*
 * Resume frame for Assertions.suspendUntilReady: stores the resumed value, flags the label's sign
 * bit, then re-enters with a null second argument.
 */
package unnamed;

public final class SuspendCallContinuation extends Continuation3 {
    public Object result;
    public int label;

    public SuspendCallContinuation(ResultSink resultSink) {
        super(resultSink);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Assertions.suspendUntilReady(this, null);
    }
}
