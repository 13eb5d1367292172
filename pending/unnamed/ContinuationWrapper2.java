/*
 * Continuation frame for ZapRequestHolder.hasInternet: invokeSuspend stores the resumed result,
 * sets the sign bit of label, then re-enters hasInternet with 0L and itself.
 */
package unnamed;

public final class ContinuationWrapper2 extends Continuation3 {
    public Object result;
    public int label;
    public final ZapRequestHolder owner;

    public ContinuationWrapper2(ZapRequestHolder holder, Continuation3 completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasInternet(0L, this);
    }
}
