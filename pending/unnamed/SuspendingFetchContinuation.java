/*
 * Coroutine frame for ListRunner.processItems. On resume it records the value, sets the top bit of
 * label and calls processItems again with this frame.
 */
package unnamed;

public final class SuspendingFetchContinuation extends Continuation3 {
    public final ListRunner owner;
    public int label;
    public Object result;

    public SuspendingFetchContinuation(ListRunner listRunner, ResultSink continuation) {
        super(continuation);
        this.owner = listRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.processItems(this);
    }
}
