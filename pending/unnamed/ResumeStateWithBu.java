/*
 * Resumption state for a fetch on the held ResourceScopeHolder.
 */
package unnamed;

public final class ResumeStateWithBu extends Continuation3 {
    public Object result;
    public int label;
    public final ResourceScopeHolder source;

    public ResumeStateWithBu(ResourceScopeHolder bufferedMediaRepository, Continuation3 continuation) {
        super(continuation);
        this.source = bufferedMediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // It stores the resumed value, sets the sign bit of label, and re-enters fetch with itself
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetch(null, false, this);
    }
}
