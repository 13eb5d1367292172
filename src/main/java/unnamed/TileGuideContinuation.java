/*
 * Holds runGuarded's suspension state. invokeSuspend stores the resume result, sets label's top
 * bit and re-enters runGuarded with this object, passing null for its other two arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class TileGuideContinuation extends Continuation3 {
    public String savedValue;
    public int label;
    public Object result;
    public final TileGuideController this$0;

    public TileGuideContinuation(TileGuideController tileGuideController, Continuation continuation) {
        super(continuation);
        this.this$0 = tileGuideController;
    }

    @Override // unnamed.if1
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runGuarded(null, null, this);
    }
}
