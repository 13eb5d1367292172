/*
 * Continuation frame for QueryRunner.query. When resumed, it keeps the result in value, sets the
 * sign bit of flag, and calls query again with a null first argument and itself.
 */
package unnamed;

public final class ResumeLookupCall extends Continuation3 {
    public Object value;
    public int flag;
    public final QueryRunner segment;

    public ResumeLookupCall(QueryRunner queryRunner, ResultSink continuation) {
        super(continuation);
        this.segment = queryRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flag |= Integer.MIN_VALUE;
        return this.segment.query(null, this);
    }
}
