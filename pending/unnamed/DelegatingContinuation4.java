/*
 * Continuation frame for SyncRepository2.hasValue: on resume it stores the result, flags the
 * label's sign bit and calls hasValue again with itself as the frame.
 */
package unnamed;

public final class DelegatingContinuation4 extends Continuation3 {
    public Object result;
    public int label;
    public final SyncRepository2 repository;

    public DelegatingContinuation4(SyncRepository2 syncRepository2, Continuation3 continuation) {
        super(continuation);
        this.repository = syncRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.hasValue(this);
    }
}
