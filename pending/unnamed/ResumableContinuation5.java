/*
 * Continuation for a suspended SyncRepository.clearCache call: on resume it stores the result,
 * sets the sign bit of state and re-enters clearCache with itself.
 */
package unnamed;

public final class ResumableContinuation5 extends Continuation3 {

    public Object result;
    public int state;
    public final SyncRepository repository;

    public ResumableContinuation5(SyncRepository syncRepository, Continuation3 continuation3) {
        super(continuation3);
        this.repository = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.repository.clearCache(this);
    }
}
