/*
 * A continuation frame for CatchingFlowCollector.collect. On resumption it stores the value in
 * result, updates state, and calls collect again with a null first argument and itself as the
 * continuation.
 */
package unnamed;

public final class ResumableContinuation6
        extends Continuation3 {
    public final CatchingFlowCollector frame;
    public Object result;
    public int state;
    public SuspendInvoker invoker;

    public ResumableContinuation6(CatchingFlowCollector frame, ResultSink continuation) {
        super(continuation);
        this.frame = frame;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // the high bit marks a resumed call
        state |= (1 << 31); return frame.collect(null, this);
    }
}
