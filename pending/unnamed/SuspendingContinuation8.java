/*
 * Coroutine continuation for Loader.load, keeping that call's label, result and saved arguments
 * across suspensions.
 */
package unnamed;

public final class SuspendingContinuation8 extends Continuation3 {
    public String firstArg;
    public int label;
    public final Loader owner;
    public Object result;
    public String secondArg;

    public SuspendingContinuation8(Loader owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so load continues from the saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
