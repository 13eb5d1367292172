/*
 * Holds the continuation state for QueryRunner.query: invokeSuspend stores the resumed result,
 * flags the label, and calls query again with a null first argument and itself, so query resumes
 * from this state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingState extends Continuation3 {
    public final QueryRunner owner;
    public Object result;
    public int label;

    public SuspendingState(QueryRunner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit of label marks resumption before re-entering query.
        this.label |= Integer.MIN_VALUE;
        return owner.query(null, this);
    }
}
