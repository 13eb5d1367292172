/*
 * Holds the suspended state of a call into RequestGuard.reject, storing the resumed result and
 * re-entering reject with itself.
 */
package unnamed;

public final class ContinuationWrapper7 extends Continuation3 {
    public Object result;
    public int state;
    public final RequestGuard owner;

    public ContinuationWrapper7(RequestGuard requestGuard, Continuation3 continuation) {
        super(continuation);
        this.owner = requestGuard;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits of state; reject receives this object and
        // can read both fields.
        this.state = Integer.MIN_VALUE | this.state;
        return this.owner.reject(null, null, false, this);
    }
}
