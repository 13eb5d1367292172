/*
 * Continuation for owner.collect: on resume it stores the result, sets the top bit of labelState,
 * and re-enters collect with itself.
 */
package unnamed;

public final class SuspendingContinuation6 extends Continuation3 {
    public Object result;
    public int labelState;
    public final FlowOperator2 owner;

    public SuspendingContinuation6(FlowOperator2 operator, ResultSink completion) {
        super(completion);
        owner = operator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelState |= 0x80000000;
        return owner.collect(null, this);
    }
}
