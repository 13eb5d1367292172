/*
 * Continuation frame that re-enters ViewFlowWrapper.collect when resumed, passing a null collector
 * and this frame.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCollector2 extends Continuation3 {
    public Object result;
    public int label;
    public final /* synthetic */ ViewFlowWrapper owner;

    public SuspendingCollector2(ViewFlowWrapper viewFlowWrapper, Continuation3 continuation) {
        super(continuation);
        this.owner = viewFlowWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        // Whatever collect returns is ignored, so this resumption always reports suspension.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
