/*
 * A continuation that records the resumed value and hands itself back to its owner's
 * continueSuspend.
 */
package unnamed;

public final class ContinuationImpl extends Continuation3 {
    public Object input;
    public int labelBits;
    public final ContinuationOwner owner;

    public ContinuationImpl(ContinuationOwner p, ResultSink completion) {
        super(completion);
        this.owner = p;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Sets the top bit of labelBits, which makes the int negative, before re-entering the
        // owner.
        this.labelBits |= 0x80000000;
        return this.owner.continueSuspend(null, this);
    }
}
