package unnamed;

/**
 * Keeps its fields across suspensions of one call into flow.
 */
public final class SuspendStateRunner extends Continuation3 {
    public int result;
    public long state;
    public SuspendInvoker error;
    public Throwable position;
    public Object parent;
    public final FlowOperator2 flow;

    public SuspendStateRunner(FlowOperator2 flow, ResultSink resultSink) {
        super(resultSink);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.parent = obj;
        // Sets the top bit of result while keeping its lower bits, then re-enters flow with this
        // runner.
        this.result |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
