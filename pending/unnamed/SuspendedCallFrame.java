/*
 * A continuation frame for SyncRepository.nextSequence that holds three long slots across
 * suspension. Resuming stores the result and re-enters nextSequence with two zeros and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendedCallFrame extends Continuation3 {

    public final SyncRepository repository;

    public int label;

    public long firstValue;

    public long secondValue;

    public long thirdValue;

    public Object result;


    public SuspendedCallFrame(SyncRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flag bit is OR-ed in, so the saved step number in the low bits stays intact.
        this.label |= Integer.MIN_VALUE;
        return this.repository.nextSequence(0L, 0L, this);
    }
}
