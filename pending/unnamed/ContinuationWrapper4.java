/*
 * Continuation for FlowHelpers.awaitValue. When resumed, it stores the incoming value, sets the
 * sign bit of label, and re-enters awaitValue with null, zero and itself.
 */
package unnamed;

public final class ContinuationWrapper4 extends Continuation3 {
    public Holder2 delegate;
    public Object result;
    public int label;

    public ContinuationWrapper4(ResultSink continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label = label | Integer.MIN_VALUE;

        return FlowHelpers.awaitValue(null, 0L, this);
    }
}
