/*
 * Singleton coroutine context with no elements. fold returns its seed untouched, get finds
 * nothing, minusKey returns itself and plus returns the other context, so adding this context
 * changes nothing.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.io.Serializable;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext INSTANCE;

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // getClass() only null-checks the key, throwing NullPointerException for null, as in
        // minusKey and plus.
        key.getClass();
        return null;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        key.getClass();
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        context.getClass();
        return context;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        INSTANCE = new EmptyContext();
    }

}
