/*
 * A coroutine scope that holds a dispatcher and a coroutine context, both fixed at construction;
 * the context is what the scope reports.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedDispatch implements CoroutineScope {
    public final ByteWriterContext dispatcher;
    public final CoroutineContext scope;

    public ScopedDispatch(ByteWriterContext coroutineDispatcher, CoroutineContext coroutineContext) {
        // Only the context is null-checked here. The dispatcher is stored unchecked.
        coroutineContext.getClass();
        this.dispatcher = coroutineDispatcher;
        this.scope = coroutineContext;
    }

    /**
     * Returns the constructor's context exactly as given, without combining it with the dispatcher
     * field.
     */
    @Override
    public final CoroutineContext getScope() {
        return this.scope;
    }
}
