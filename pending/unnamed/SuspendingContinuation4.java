/*
 * Continuation state for a suspended acceptConnection call on a NonBlockingServerChannel. On
 * resumption it stores the result and sets the sign bit of label, then calls acceptConnection
 * again with itself.
 */
package unnamed;

public final class SuspendingContinuation4 extends Continuation3 {
    public Object continuationCallback;
    public int label;
    public final NonBlockingServerChannel owner;

    public SuspendingContinuation4(NonBlockingServerChannel owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.continuationCallback = value;
        this.label |= Integer.MIN_VALUE;
        return owner.acceptConnection(this);
    }
}
