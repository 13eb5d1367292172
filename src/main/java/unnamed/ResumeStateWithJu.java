/*
 * Resumption state for getItemBytes on the held SyncRepository: it saves the resumed value, sets
 * the sign bit of label, and re-enters getItemBytes with itself.
 */
package unnamed;

public final class ResumeStateWithJu extends Continuation3 {
    public Object result;
    public int label;
    public final SyncRepository source;

    public ResumeStateWithJu(SyncRepository syncRepository, Continuation3 continuation) {
        super(continuation);
        this.source = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.getItemBytes(this);
    }
}
