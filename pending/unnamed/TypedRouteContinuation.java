/*
 * Holds the resume state for TypedFlowRouter.route, built over a ResultSink completion; resuming
 * sets the sign bit of label and calls route with null and this object.
 */
package unnamed;

public final class TypedRouteContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final TypedFlowRouter owner;

    public TypedRouteContinuation(TypedFlowRouter owner, ResultSink completion) {
        super(completion);
        this.owner = owner;
    }

    /** Stores the result and re-enters the owner's suspending call. */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.route(null, this);
    }
}
