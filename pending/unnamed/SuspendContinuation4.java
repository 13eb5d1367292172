/*
 * Holds the resume state of a suspended CoroutineUtils.runSuspending call, including two saved
 * locals. Resuming stores the result, sets the label's sign bit and re-enters runSuspending with a
 * null first argument.
 */
package unnamed;

public final class SuspendContinuation4 extends Continuation3 {

    public Holder2 first;
    public NetworkEventLogger second;

    public Object result;
    public int label;

    public SuspendContinuation4(final ResultSink continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Lower bits are kept, e.g. label 1 becomes Integer.MIN_VALUE + 1.
        this.label = (this.label | Integer.MIN_VALUE);
        return CoroutineUtils.runSuspending(null, this);
    }
}
