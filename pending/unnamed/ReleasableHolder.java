/*
 * Holds at most one handle for an aggregate node. releaseIdle reattaches the handle if its target
 * is not disposed and clears it otherwise. releaseAll detaches the handle but leaves the field
 * set.
 */
package unnamed;

public final class ReleasableHolder extends AggregateNode {
    public Handle handle;

    @Override
    public final void releaseIdle() {
        Handle kept;
        Handle current = handle;
        // Only keep the handle while its target has not been disposed.
        if (current != null && !((ModifierNode) current).target.disposed) {
            attachHandle(current);
            kept = current;
        } else {
            kept = null;
        }
        handle = kept;
    }

    @Override
    public final void releaseAll() {
        Handle current = handle;
        if (current != null) {
            detachHandle(current);
        }
    }
}
