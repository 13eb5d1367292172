/*
 * A continuation frame for ChainedOperation.resume. On resumption it keeps the incoming value in
 * result, updates state, and calls resume again with itself so that call can pick up from the
 * saved state.
 */
package unnamed;

public final class ChainedContinuation3
        extends Continuation3 {
    public FlowCollectorState owner;
    public final ChainedOperation invoker;
    public int state;
    public Object result;

    public ChainedContinuation3(ChainedOperation invoker, Continuation3 continuation) {
        super(continuation);
        this.invoker = invoker;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // the high bit marks a resumed call
        state |= (1 << 31); return invoker.resume(this);
    }
}
