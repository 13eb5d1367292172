/*
 * Holds the suspended state of GuideOffsetSynchronizer.syncGuideShiftValue. On resumption,
 * invokeSuspend stores the result and re-enters that method with this same object.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class GuideShiftContinuation extends Continuation3 {
    public Mutex mutex;
    public Object result;
    public final GuideOffsetSynchronizer this$0;
    public int label;

    public GuideShiftContinuation(GuideOffsetSynchronizer guideOffsetSynchronizer, Continuation3 continuation) {
        super(continuation);
        this.this$0 = guideOffsetSynchronizer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit flags the call as a resumption, so the method continues with this
        // object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncGuideShiftValue(this);
    }
}
