/*
 * A single coroutine context element that carries a Continuation4 under the shared KEY. fold
 * applies the operation once to the initial value and this element. get, plus and minusKey hand
 * the work to ObjectsUtil helpers with this element as the receiver.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextElement implements CoroutineContext {
    /**
     * Returned by getKey for every instance, so all instances share the same key.
     */
    public static final PageLoader3 KEY = new PageLoader3((byte) 21);
    public final Continuation4 delegate;

    public ContextElement(Continuation4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fold(SuspendFunction2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext get(CoroutineContext.Key key) {
        return ObjectsUtil.getElementOrNull(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext combine) {
        return ObjectsUtil.plusContext(this, combine);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key context) {
        return ObjectsUtil.removeKey(this, context);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }
}
