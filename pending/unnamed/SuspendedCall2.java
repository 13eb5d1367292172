/*
 * Continuation for FlowItem.process: on resume it stores the value in result, sets the top bit of
 * bits, and calls process again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendedCall2 extends Continuation3 {

    public Object result;

    public int bits;

    public final FlowItem owner;

    public SuspendedCall2(FlowItem flowItem, Continuation completion) {
        super(completion);
        this.owner = flowItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bits |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
