/*
 * Holds the resume state of a suspended VodAddressRepository.getLoadFailure call; resuming stores
 * the result and re-enters getLoadFailure with 0L and this continuation.
 */
package unnamed;

public final class OwnerContinuation2 extends Continuation3 {

    public final VodAddressRepository owner;

    public Object result;

    public int label;

    public OwnerContinuation2(final VodAddressRepository owner, final Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits, e.g. a label of 2 becomes Integer.MIN_VALUE
        // + 2.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLoadFailure(0L, this);
    }
}
