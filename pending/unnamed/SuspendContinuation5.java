package unnamed;

/**
 * State for a suspended collect. Resuming stores the result and calls collect again with this
 * continuation.
 */
public final class SuspendContinuation5 extends Continuation3 {
    public Object result;
    public int label;
    public final CollectableFlow flow;

    public SuspendContinuation5(CollectableFlow flow, ResultSink completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended collect.
        label |= 0x80000000;
        return flow.collect(null, this);
    }
}
