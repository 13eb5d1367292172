/*
 * Suspension state for Repository.l: resuming stores the result, sets label's sign bit and
 * re-enters l with null and this object.
 */
package unnamed;

public final class SuspendingContinuation12 extends Continuation3 {
    public final Repository engine;
    public Object result;
    public int label;

    public SuspendingContinuation12(Repository engine, ContinuationImpl continuation) {
        super(continuation);
        this.engine = engine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.engine.l(null, this);
    }
}
