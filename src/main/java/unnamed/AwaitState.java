/*
 * Holds saved state for a suspended checkAccountEligibility call. invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls that method again with this object.
 */
package unnamed;

public final class AwaitState extends Continuation3 {
    public TrialVerifier account;
    public Object value;
    public int label;
    public final SubscriptionManager manager;

    public AwaitState(SubscriptionManager subscriptionManager, Continuation3 continuation2) {
        super(continuation2);
        this.manager = subscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.checkAccountEligibility(this);
    }
}
