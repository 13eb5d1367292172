package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The cancellable goes to BaseHandler, and kind is kept per instance. handleError reads kind and
 * nothing else.
 */
public final class ErrorHandler extends BaseHandler implements ErrorCallback {
    public final byte kind;

    public ErrorHandler(final Cancellable2 cancellable, final byte kind) {
        super(cancellable);
        this.kind = kind;
    }

    private final void onCancel(final CoroutineContext key, final Throwable t) {}

    private final void onRetry(final CoroutineContext context, final Throwable cause) {}

    private final void onComplete(final CoroutineContext key, final Throwable t) {}

    @Override
    public final void handleError(final CoroutineContext context, final Throwable t) {
        byte kind = this.kind;
    }
}
