/*
 * Resumption state for a suspending CmOwner.process call: invokeSuspend stores the result, sets
 * label's sign bit and calls process again with itself.
 */
package unnamed;

public final class CmContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final CmOwner owner;

    public CmContinuation(CmOwner owner, ResultSink completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
