/*
 * Resumption state for a classifyCached call on the held TextClassificationHelper; it carries
 * group, id, entry and offset fields beside the resumed result.
 */
package unnamed;

public final class ResumeStateWithAu extends Continuation3 {
    public int label;
    public Object group;
    public Object id;
    public CacheEntry entry;
    public long offset;
    public Object result;
    public final TextClassificationHelper source;

    public ResumeStateWithAu(TextClassificationHelper auMediaRepository, Continuation3 continuation) {
        super(continuation);
        this.source = auMediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering, and the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.source.classifyCached(null, 0L, null, this);
    }
}
