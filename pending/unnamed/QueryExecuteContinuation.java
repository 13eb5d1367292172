/*
 * Saved state for resuming runner.execute: invokeSuspend stores the resumed value in result and
 * re-enters execute with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class QueryExecuteContinuation extends Continuation3 {
    public Object result;
    public int state;
    public final QueryRunner runner;

    public QueryExecuteContinuation(QueryRunner runner, Continuation continuation) {
        super(continuation);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit, then re-enters execute with a null first argument.
        state |= Integer.MIN_VALUE;
        return runner.execute(null, this);
    }
}
