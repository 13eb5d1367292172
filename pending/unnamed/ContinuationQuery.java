/*
 * Continuation for QueryRunner.execute, storing each resumed result and flags before re-entering
 * execute with itself.
 */
package unnamed;

public final class ContinuationQuery extends Continuation3 {
    public Object result;
    public int resumeState;
    public final QueryRunner owner;

    public ContinuationQuery(QueryRunner queryRunner, ResultSink resultSink) {
        super(resultSink);
        this.owner = queryRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the saved state.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
