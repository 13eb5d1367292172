/*
 * Holds the state of one call to CoroutineContextHolder.execute across suspension. On resume it
 * stores the result, sets the sign bit of label and calls execute(0, this) again. savedInt and
 * savedHolder carry values across the suspension.
 */
package unnamed;

public final class SuspendingCollector extends Continuation3 {
    public int savedInt;
    public CoroutineContextHolder savedHolder;
    public Object result;
    public int label;
    public final CoroutineContextHolder owner;

    public SuspendingCollector(CoroutineContextHolder coroutineContextHolder, Continuation3 continuation) {
        super(continuation);
        this.owner = coroutineContextHolder;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0, this);
    }
}
