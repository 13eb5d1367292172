/*
 * A suspension frame for LockedExecutor.runLocked: resuming it stores the result, sets the sign
 * bit of resultState and calls runLocked again with this frame and a null first argument.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class ContinuationImpl2 extends Continuation3 {
    public Mutex label;
    public SuspendLambda2 callerFrame;
    public Object result;
    public int resultState;
    public final LockedExecutor owner;

    public ContinuationImpl2(LockedExecutor lockedExecutor, ResultSink continuation) {
        super(continuation);
        this.owner = lockedExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.runLocked(null, this);
    }
}
