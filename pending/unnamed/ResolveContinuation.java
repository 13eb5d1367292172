/*
 * Continuation that stores the resumed result, sets the sign bit of state, and calls owner.resolve
 * again with null name and block arguments and itself.
 */
package unnamed;

public final class ResolveContinuation extends Continuation3 {
    public String name;
    public Invokable block;
    public Object result;
    public int state;
    public final CoroutineScope2 owner;

    public ResolveContinuation(CoroutineScope2 owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state = state | Integer.MIN_VALUE;
        return owner.resolve(null, null, this);
    }
}
