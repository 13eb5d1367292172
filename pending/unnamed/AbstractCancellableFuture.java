/*
 * Reports cancellation by checking whether the inherited state field currently holds a
 * CancelledState.
 */
package unnamed;

public abstract class AbstractCancellableFuture extends FutureBase implements ScopeMarker2 {
    @Override
    public final boolean isCancelled() {
        return state instanceof CancelledState;
    }
}
