/*
 * Bundles a connection, a handler, a scope and a policy with an enabled flag; two constructors
 * fill the same Object fields from different argument types.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.List;

public final class ContextHolder {
    public static final ConverterFactory defaultConverter = new ConverterFactory();
    public final Object connection;
    public final Object handler;
    public final Object scope;
    public final boolean enabled;
    public final Object policy;

    public ContextHolder(StreamExtractor streamExtractor, Format nextHandler, FinalConverter finalConverter, HandlerType handlerType, boolean disconnectStreamOnEnded) {
        this.connection = streamExtractor;
        this.handler = nextHandler;
        this.scope = finalConverter;
        this.policy = handlerType;
        this.enabled = disconnectStreamOnEnded;
    }

    public ContextHolder(EventLogger router, List list, List list2, boolean z, CoroutineContext context) {
        this.connection = router;
        this.handler = list;
        this.scope = list2;
        this.enabled = z;
        // The DEFAULT element is added to the context only when enabled is true and the scope list
        // is non-empty; otherwise the given context is kept unchanged.
        this.policy = this.enabled && !((List) this.scope).isEmpty() ? context.plus(ContextElements.DEFAULT) : context;
    }
}
