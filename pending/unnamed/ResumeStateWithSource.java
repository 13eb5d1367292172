/*
 * Resumption state for getRecentlyAdded on the held VodRepository.
 */
package unnamed;

public final class ResumeStateWithSource extends Continuation3 {
    public Object result;
    public int label;
    public final VodRepository source;

    public ResumeStateWithSource(VodRepository readableVodMediaRepository, Continuation3 continuation) {
        super(continuation);
        this.source = readableVodMediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // It stores the resumed value, sets the sign bit of label, and calls getRecentlyAdded
        // again with this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.source.getRecentlyAdded(0L, null, null, null, false, this);
    }
}
