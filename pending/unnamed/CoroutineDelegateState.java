/*
 * Resumes a suspended CatchingFlowCollector.collect call: invokeSuspend stores the resumed value
 * in result, sets label's sign bit, and calls collect again with this same object so it continues
 * from its saved label.
 */
package unnamed;

import java.io.Serializable;

public final class CoroutineDelegateState extends Continuation3 {
    public final CatchingFlowCollector delegate;
    public SuspendInvoker pendingFlow;
    public Serializable pendingValue;
    public Object result;
    public int label;

    public CoroutineDelegateState(CatchingFlowCollector catchingFlowCollector, ResultSink resultSink) {
        super(resultSink);
        this.delegate = catchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.collect(null, this);
    }
}
