/*
 * A continuation frame for RepositoryInput.read: result holds the value delivered on resume, and
 * label tracks the resume point.
 */
package unnamed;

public final class ResumableBlock extends Continuation3 {
    public Object result;
    public int label;
    public long firstSaved;
    public long secondSaved;
    public final RepositoryInput owner;

    public ResumableBlock(RepositoryInput repositoryInput, Continuation3 continuation3) {
        super(continuation3);
        this.owner = repositoryInput;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label before calling read again with this same frame marks the
        // call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(0L, this);
    }
}
