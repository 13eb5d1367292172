/*
 * Holds the state of a suspended collect call. invokeSuspend stores the resumed value in result,
 * flags resultState, and re-enters LazyFactory.runCollect with this object as the continuation.
 */
package unnamed;

public final class ContinuationState7 extends Continuation3 {
    public SuspendInvoker collector;
    public ValueBuffer buffer;
    public SourceChannel source;
    public boolean isFirstCall;
    public Object result;
    public int resultState;

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of resultState and keeps its other bits, before control goes back
        // into runCollect.
        this.resultState |= Integer.MIN_VALUE;
        return LazyFactory.runCollect(null, null, false, this);
    }

    public ContinuationState7(ResultSink completion) {
        super(completion);
    }
}
