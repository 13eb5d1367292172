/*
 * Keeps saved values, the last result and a label between calls to SubscriptionManager.execute;
 * invokeSuspend stores the result and re-enters execute with this same object.
 */
package unnamed;

public final class ResumableCall extends Continuation3 {
    public dz8 savedFirst;
    public ah0 savedSecond;
    public long savedLong;
    public Object result;
    public int label;
    public final SubscriptionManager owner;

    public ResumableCall(SubscriptionManager owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
