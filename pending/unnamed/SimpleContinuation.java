/*
 * Holds the suspended state of LocalStore.save, and on resume stores the result and re-enters save
 * with itself.
 */
package unnamed;

public final class SimpleContinuation extends Continuation3 {
    public Object result;
    public int labelBits;
    public final LocalStore owner;

    public SimpleContinuation(LocalStore localStore, ResultSink resultSink) {
        super(resultSink);
        this.owner = localStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Passes null in place of save's first argument.
        return this.owner.save(null, this);
    }
}
