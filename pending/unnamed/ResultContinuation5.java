/*
 * Continuation frame that on each resume stores the value, sets label's sign bit and re-enters
 * NodeInvalidator.handle with zero and null.
 */
package unnamed;

public final class ResultContinuation5 extends Continuation3 {
    public Object result;
    public Holder2 callback;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;

        return NodeInvalidator.handle(0L, null, this);
    }

    public ResultContinuation5(ResultSink completion) {
        super(completion);
    }
}
