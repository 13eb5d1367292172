/*
 * Continuation that resumes parent.transform: invokeSuspend stores the resumed value in result,
 * sets the sign bit of state, and calls transform again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class TransformContinuation extends Continuation3 {
    public Object result;
    public final QueryRunner parent;
    public int state;

    public TransformContinuation(QueryRunner queryRunner, Continuation continuation) {
        super(continuation);
        this.parent = queryRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.parent.transform(null, this);
    }
}
