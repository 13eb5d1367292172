/*
 * Coroutine frame for QueryRunner.execute. On resume it stores the result, sets the top bit of
 * label and calls execute again with a null first argument and this frame.
 */
package unnamed;

public final class QueryContinuation extends Continuation3 {
    public final QueryRunner owner;
    public int label;
    public Object result;

    public QueryContinuation(QueryRunner queryRunner, ResultSink continuation) {
        super(continuation);
        this.owner = queryRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
