/*
 * Resumes a suspended TaskOwner.runTask call: invokeSuspend keeps the delivered value in result,
 * sets the sign bit of label, then calls runTask again with this continuation and returns what it
 * returns.
 */
package unnamed;

final class TaskContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final TaskOwner owner;

    public TaskContinuation(final TaskOwner owner, final ResultSink continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(null, this);
    }
}
