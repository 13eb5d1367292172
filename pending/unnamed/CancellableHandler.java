/*
 * Adapts a CallContext to CancelHandlerBase, so that a cancel notice cancels that context.
 */
package unnamed;

public final class CancellableHandler extends CancelHandlerBase {
    public final CallContext cancellable;

    public CancellableHandler(CallContext callContext) {
        this.cancellable = callContext;
    }

    @Override
    public final void onCancelled() {
        this.cancellable.cancel();
    }
}
