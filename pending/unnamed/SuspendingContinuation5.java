/*
 * Resume frame for owner.run: invokeSuspend stores the resumed value, then re-enters owner.run
 * with this frame.
 */
package unnamed;

public final class SuspendingContinuation5 extends Continuation3 {

    public final Owner owner;

    public Object result;
    public int state = 0;

    public SuspendingContinuation5(Owner owner, ResultSink continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit and keeps the lower state bits.
        this.state |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
