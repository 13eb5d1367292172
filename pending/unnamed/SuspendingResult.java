/*
 * Continuation state for a suspending Repository.fetch call. Resuming stores the result, sets the
 * label's sign bit and re-enters fetch with this object.
 */
package unnamed;

public final class SuspendingResult extends Continuation3 {
    public int label;
    public final Repository machine;
    public Object result;

    public SuspendingResult(Repository repository, Continuation3 continuation) {
        super(continuation);
        this.machine = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.machine.fetch(this);
    }
}
