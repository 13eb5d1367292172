/*
 * Resume step for SuspendRouter.route. It stores the value it is resumed with, marks label and
 * calls the owner's route again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationWrapper6 extends Continuation3
{
    public final SuspendRouter owner;
    public Object result;
    public int label;
    
    public ContinuationWrapper6(final SuspendRouter o, final Continuation continuation) {
        super(continuation);
        this.owner = o;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Integer.MIN_VALUE is only bit 31, so OR-ing it keeps the lower bits of label as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.route(null, this);
    }
}
