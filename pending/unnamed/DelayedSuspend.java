/*
 * Continuation frame for BatchSource.applyChange. Its fields keep that call's locals across a
 * suspension. Resuming stores the result, sets the sign bit of label and re-enters applyChange
 * with zero and null arguments and this frame.
 */
package unnamed;

public final class DelayedSuspend extends Continuation3 {
    public CompletionSignal channel;
    public long delay;
    public SuspendLambda2 job;
    public Object result;
    public int label;
    public final /* synthetic */ BatchSource owner;

    public DelayedSuspend(BatchSource batchSource, Continuation3 continuation) {
        super(continuation);
        this.owner = batchSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyChange(0L, null, null, null, this);
    }
}
