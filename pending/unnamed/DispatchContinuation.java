/*
 * Saves the resumed result and sets the sign bit of labelBits with Integer.MIN_VALUE, leaving
 * lower bits intact. It then calls dispatcher.route again, passing null and itself.
 */
package unnamed;

public final class DispatchContinuation extends Continuation3 {
    public Object result;
    public int labelBits;
    public final TypedFlowRouter dispatcher;

    public DispatchContinuation(TypedFlowRouter dispatcher, ResultSink completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.dispatcher.route(null, this);
    }
}
