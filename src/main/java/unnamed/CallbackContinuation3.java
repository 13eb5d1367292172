/*
 * Coroutine frame for SuspendRunner.runWithDelay. On resume it stores the value, sets the top bit
 * of label and calls runWithDelay again with a null first argument and this frame.
 */
package unnamed;

public final class CallbackContinuation3 extends Continuation3 {
    public SuspendLambda2 block;
    public boolean handled;
    public final SuspendRunner owner;
    public int label;
    public Object result;

    public CallbackContinuation3(SuspendRunner runner, Continuation3 completion) {
        super(completion);
        this.owner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.runWithDelay(null, this);
    }
}
