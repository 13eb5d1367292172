/*
 * Keeps the label, the last result and a Mutex between suspensions of PageBatcher.snapshot, and
 * resumes it by storing the result and calling snapshot again with itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class StateMachineContinuation4 extends Continuation3 {
    public int label;
    public Object result;
    public Mutex mutex;
    public final PageBatcher stateMachine;

    public StateMachineContinuation4(PageBatcher pageBatcher, Continuation3 continuation3) {
        super(continuation3);
        this.stateMachine = pageBatcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit flags the label while leaving its low bits, which hold the state,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.snapshot(this);
    }
}
