/*
 * Keeps the suspended state of owner.loadStatus between resumptions. On resume it stores the
 * incoming result, sets the sign bit of stateBits, and calls loadStatus again, passing itself as
 * the continuation.
 */
package unnamed;

public final class SuspendStateMachine3 extends Continuation3 {
    public CacheEntry3 collector;
    public boolean cancelled;
    public int index;
    public boolean started;
    public int stateBits;
    public Object result;
    public final ContentAvailability owner;

    public SuspendStateMachine3(ContentAvailability contentAvailability, Continuation3 continuation) {
        super(continuation);
        this.owner = contentAvailability;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadStatus(this);
    }
}
