/*
 * Continuation state for a suspending Evictor.evict call. Resuming records the result, flags the
 * label and calls evict again with this object so it can continue from its saved state.
 */
package unnamed;

public final class SuspendingCallback2 extends Continuation3 {
    public int label;
    public final Evictor owner;
    public Object result;
    public boolean flag;
    public AppScope stateMachine;

    public SuspendingCallback2(Evictor evictor, Continuation3 continuation) {
        super(continuation);
        this.owner = evictor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumption, then passes null and false in place of evict's
        // first two arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.evict(null, false, this);
    }
}
