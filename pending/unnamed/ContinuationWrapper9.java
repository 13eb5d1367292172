/*
 * Continuation state for a suspending call on owner: invokeSuspend stores the resumed result, sets
 * the label's sign bit and calls owner.execute again with this object.
 */
package unnamed;

public final class ContinuationWrapper9 extends Continuation3 {

    public SpilledValue spilled;

    public Object result;

    public int label;

    public final CoroutineOwner owner;

    public ContinuationWrapper9(CoroutineOwner owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
