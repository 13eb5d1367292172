/*
 * Continuation frame for CacheController.disconnect. When resumed, it stores the result, sets the
 * sign bit of labelBits and calls disconnect again with itself. L$0 keeps a StateHolder across the
 * suspension.
 */
package unnamed;

public final class ResumableContinuation extends Continuation3 {
    public StateHolder L$0;
    public Object result;
    public int labelBits;
    public final CacheController this$0;

    public ResumableContinuation(CacheController controller, Continuation3 completion) {
        super(completion);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.disconnect(this);
    }
}
