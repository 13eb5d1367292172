/*
 * Holds the state of a suspended call to CollectorWrapper.b: invokeSuspend stores the resumed
 * result, sets the sign bit of label, and re-enters b with itself.
 */
package unnamed;

public final class ContinuationState12 extends Continuation3 {
    public Object result;
    public int label;
    public GuardedChain helper;

    public final CollectorWrapper owner;

    public ContinuationState12(CollectorWrapper owner, ResultSink completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
