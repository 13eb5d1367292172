/*
 * Holds the resume state for CounterSource.request: the resumed value, an int label and a
 * ValueHolder3 slot named lock, with completion handed to Continuation3.
 */
package unnamed;

public final class CounterContinuation extends Continuation3 {
    public final CounterSource owner;
    public Object result;
    public int label;
    public ValueHolder3 lock;

    public CounterContinuation(CounterSource owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    /** Stores the result and re-enters the owner's suspending call. */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, leaving the other bits of label as they were.
        label |= Integer.MIN_VALUE;
        return owner.request(null, false, this);
    }
}
