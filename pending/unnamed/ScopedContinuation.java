/*
 * Resumption state for QueryRunner.query: invokeSuspend saves the resumed value, sets label's top
 * bit and re-enters query with itself.
 */
package unnamed;

public final class ScopedContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final QueryRunner scope;

    public ScopedContinuation(QueryRunner runner, ResultSink continuation) {
        super(continuation);
        this.scope = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scope.query(null, this);
    }
}
