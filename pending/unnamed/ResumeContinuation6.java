/*
 * Continuation for QueryRunner.execute; each resumption stores the incoming result and re-enters
 * execute with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation6 extends Continuation3 {
    public final QueryRunner owner;
    public Object result;
    public int resultState;

    public ResumeContinuation6(QueryRunner method, Continuation completion) {
        super(completion);
        this.owner = method;
    }

    @Override
    public final Object invokeSuspend(Object actions) {
        this.result = actions;
        // Sets the top bit as a resume marker and leaves the lower bits unchanged.
        this.resultState = (this.resultState | -2147483648);
        return this.owner.execute(null, this);
    }
}
