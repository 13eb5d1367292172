/*
 * Continuation state for a suspending SubscriptionFetcher.fetchByType call. Resuming saves the
 * result, flags the label with its sign bit and re-enters fetchByType with nulls for its first
 * three arguments.
 */
package unnamed;

public final class ResumingContinuation4 extends Continuation3 {
    public int label;
    public final SubscriptionFetcher machine;
    public Object result;
    public SubscriptionFetcher tempState;

    public ResumingContinuation4(SubscriptionFetcher repository, Continuation3 continuation) {
        super(continuation);
        this.machine = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.machine.fetchByType(null, null, null, this);
    }
}
