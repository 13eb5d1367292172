/*
 * Holds the resume state for a suspending NavigationActions.perform call: the scope, the action,
 * the last result and the label.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendingContinuation extends Continuation3 {
    public CoroutineScope scope;
    public Supplier2 action;
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation3 continuation3) {
        super(continuation3);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument but this continuation is null, so the continuation alone carries state
        // into the re-entered call.
        return NavigationActions.perform(null, null, null, null, this);
    }
}
