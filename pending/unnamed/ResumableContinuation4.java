/*
 * A continuation that resumes its owner: invokeSuspend stores the result, sets label's sign bit,
 * calls the owner's handle with a null argument and this continuation, and reports suspension.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumableContinuation4 extends Continuation3 {
    public Object result;
    public final Handler3 owner;
    public int label;

    public ResumableContinuation4(Handler3 flowOperatorImpl, Continuation3 continuation) {
        super(continuation);
        this.owner = flowOperatorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.handle(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
