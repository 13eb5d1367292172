/*
 * Holds the state of a suspended owner.route call: it stores the resumed value, marks label and
 * re-enters route with a null first argument.
 */
package unnamed;

public final class OwnerContinuation3 extends Continuation3 {
    public Object result;
    public int label;
    public final SuspendRouter owner;

    public OwnerContinuation3(SuspendRouter suspendRouter, ResultSink hf) {
        super(hf);
        this.owner = suspendRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.route(null, this);
    }
}
