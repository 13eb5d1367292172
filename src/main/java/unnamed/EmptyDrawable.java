/*
 * A CoroutineScope singleton whose context is EmptyContext.INSTANCE, with nothing else added here.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyDrawable implements CoroutineScope {
    public static final EmptyDrawable instance = new EmptyDrawable();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyContext.INSTANCE;
    }
}
