/*
 * Resume step for EmptyBytes2.load: it records the result, sets the top bit of label and calls
 * load again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationImpl4 extends Continuation3 {
    public Object result;
    public int label;
    public CoroutineContextHolder holder;

    public ContinuationImpl4(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= -2147483648;
        return EmptyBytes2.load(null, this);
    }
}
