/*
 * A coroutine context element that serves as a CoroutineExceptionHandler. Once it is added to a
 * context, uncaught exceptions from coroutines in that context are delivered to handleException,
 * where they are absorbed without being rethrown or logged.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The key goes to AbstractCoroutineContextElement, and kind is kept per instance. handleException reads kind and
 * nothing else.
 */
public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final byte kind;

    public ErrorHandler(final CoroutineContext.Key cancellable, final byte kind) {
        super(cancellable);
        this.kind = kind;
    }

    private final void onCancel(final CoroutineContext key, final Throwable t) {}

    private final void onRetry(final CoroutineContext context, final Throwable cause) {}

    private final void onComplete(final CoroutineContext key, final Throwable t) {}

    @Override
    public final void handleException(final CoroutineContext context, final Throwable t) {
        byte kind = this.kind;
    }
}
