/*
 * Continuation for SyncRepository.checkForUpdate: on resumption it keeps the result, sets the top
 * bit of label and calls checkForUpdate again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LongResultHolder extends Continuation3 {
    public long count;
    public Long boxedValue;
    public Object result;
    public int label;
    public final SyncRepository owner;

    public LongResultHolder(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkForUpdate(0L, this);
    }
}
