/*
 * Continuation frame for SyncRepository.ensureSubscribed: it keeps label, result and a saved long
 * across suspension, and on resume stores the result and re-enters ensureSubscribed with 0L and
 * this frame.
 */
package unnamed;

public final class PlaybackContinuation extends CoroutineFrame {

    public long savedValue;
    public Object result;
    public int label;
    public final SyncRepository owner;

    public PlaybackContinuation(final SyncRepository syncRepository, final CoroutineFrame completion) {
        super(completion);
        this.owner = syncRepository;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureSubscribed(0L, this);
    }
}
